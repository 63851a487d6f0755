package ru.torviria.valoorprofiles.database.type;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import ru.torviria.valoorprofiles.utils.Logger;

/**
 * The store of hidden profiles: a player's UUID is stored while their profile is hidden. SQLite and
 * MySQL differ only in the connection they open.
 */
public abstract class Database {
    private Connection connection;

    protected abstract Connection openConnection() throws SQLException;

    /**
     * Opens the connection and creates the table if it is missing.
     */
    public void load() throws SQLException {
        connection = openConnection();
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS hidden_profiles (uuid VARCHAR(36) PRIMARY KEY)");
        }
    }

    /**
     * The stored UUID string, or "" when none is stored, which never equals a UUID.
     */
    public String getPlayer(UUID uuid) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT uuid FROM hidden_profiles WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() ? resultSet.getString("uuid") : "";
            }
        } catch (SQLException e) {
            Logger.error("" + e);
            return "";
        }
    }

    public void setPlayer(UUID uuid) {
        update("INSERT INTO hidden_profiles (uuid) VALUES (?)", uuid);
    }

    public void resetPlayer(UUID uuid) {
        update("DELETE FROM hidden_profiles WHERE uuid = ?", uuid);
    }

    private void update(String sql, UUID uuid) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, uuid.toString());
            statement.executeUpdate();
        } catch (SQLException e) {
            Logger.error("" + e);
        }
    }
}

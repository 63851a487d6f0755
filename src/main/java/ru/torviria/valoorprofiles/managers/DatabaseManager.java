/*
 * Chooses a SQLite or MySQL database from config and creates and loads it 40 ticks after load() is
 * called. If loading throws an SQLException, the error is logged and the plugin is disabled.
 */
package ru.torviria.valoorprofiles.managers;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.database.DatabaseType;
import ru.torviria.valoorprofiles.database.type.Database;
import ru.torviria.valoorprofiles.database.type.MySQL;
import ru.torviria.valoorprofiles.database.type.SQLite;
import ru.torviria.valoorprofiles.utils.Logger;

public class DatabaseManager {

    /**
     * Read once at construction and never reassigned, so getDatabaseType always sees this config
     * object.
     */
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    private Database database;

    public void load() {
        // Until this delayed task runs on the main thread, getDatabase returns null.
        Bukkit.getScheduler().scheduleSyncDelayedTask(ValoorProfiles.getInstance(), this::setupDatabase, 40L);
    }

    public Database getDatabase() {
        return database;
    }

    public DatabaseType getDatabaseType() {
        String choice = config.getString("Database.type");
        // Only "MySQL", in any case, selects MySQL. Any other value, or a missing key, falls back
        // to SQLite.
        if ("MySQL".equalsIgnoreCase(choice)) {
            return DatabaseType.MYSQL;
        } else {
            return DatabaseType.SQLITE;
        }
    }

    private void setupDatabase() {
        try {
            initDatabaseType(getDatabaseType());
        } catch (SQLException e) {
            // A failed load leaves the plugin disabled.
            Logger.error("" + e);
            Bukkit.getServer().getPluginManager().disablePlugin(ValoorProfiles.getInstance());
        }
    }

    private void initDatabaseType(DatabaseType databaseType) throws SQLException {
        switch (databaseType) {
            case SQLITE:
                this.database = new SQLite();
                this.database.load();
                break;
            case MYSQL:
                this.database = new MySQL();
                this.database.load();
        }
    }

}

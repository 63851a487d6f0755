package ru.torviria.valoorprofiles.database.type;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

import ru.torviria.valoorprofiles.ValoorProfiles;

/**
 * Hidden profiles on the MySQL server named under Database in config.yml. A server that can't be
 * reached makes load() throw.
 */
public class MySQL extends Database {
    @Override
    protected Connection openConnection() throws SQLException {
        FileConfiguration config = ValoorProfiles.getInstance().getConfig();
        return DriverManager.getConnection(
                "jdbc:mysql://" + config.getString("Database.host") + ":" + config.getInt("Database.port") + "/" + config.getString("Database.database"),
                config.getString("Database.user"),
                config.getString("Database.password")
        );
    }
}

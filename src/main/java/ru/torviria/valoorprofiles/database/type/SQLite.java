/*
 * Gives Database its connection as a SQLite file, so load() creates the hidden_profiles table
 * there when the connection is first opened.
 */
package ru.torviria.valoorprofiles.database.type;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import ru.torviria.valoorprofiles.ValoorProfiles;

/**
 * Hidden profiles in database.db in the plugin's data folder.
 */
public class SQLite extends Database {
    @Override
    protected Connection openConnection() throws SQLException {
        File file = new File(ValoorProfiles.getInstance().getDataFolder(), "database.db");
        // The absolute path keeps the URL independent of the server's working directory.
        return DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
    }
}

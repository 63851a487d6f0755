/*
 * Checks start-up and shut-down without the usual join and tick steps, so the enable output is
 * seen as it comes. Start writes the four default files at once but creates database.db only on
 * the 40th tick. Each optional plug-in is announced only when it is loaded.
 */
package ru.torviria.valoorprofiles;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifecycleTest {
    @TempDir
    Path root;

    @Test
    void startWritesTheFilesOpensTheDatabaseAfter40TicksAndStops() throws Exception {
        Session session = new Session(root, "PlaceholderAPI");
        Path data = root.resolve("plugins/ValoorProfiles");
        String start = session.output();
        assertTrue(start.contains("[console] Plugin enabled\n"));
        assertTrue(start.contains("[console] PlaceholderAPI found!\n"));
        assertFalse(start.contains("Vault found!"));
        for (String file : List.of("config.yml", "messages.yml", "gui.yml", "alias.yml")) {
            assertTrue(Files.exists(data.resolve(file)), file);
        }
        // 39 ticks leave no database file and the 40th creates it, which is why Session.started
        // runs 40 ticks.
        session.ticks(39);
        assertFalse(Files.exists(data.resolve("database.db")));
        session.ticks(1);
        assertTrue(Files.exists(data.resolve("database.db")));
        assertTrue(session.stop().contains("[console] Plugin disabled\n"));
    }

    @Test
    void vaultIsFoundOnlyWhenLoaded() throws Exception {
        String start = new Session(root, "Vault").output();
        assertTrue(start.contains("[console] Vault found!\n"));
        assertFalse(start.contains("PlaceholderAPI found!"));
        assertTrue(start.contains("[console] Plugin enabled\n"));
    }
}

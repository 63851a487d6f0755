/*
 * Runs the toggle and check flow against a real MySQL-compatible server, then shows that an
 * unreachable server fails when the database is opened. config.yml is written before start, so the
 * plugin uses the MySQL connection instead of SQLite.
 */
package ru.torviria.valoorprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Against the MySQL (here MariaDB) server that .ci/run starts on this machine.
 */
class MySQLTest {
    /**
     * MYSQL_HOST and MYSQL_PORT let the run point at another server; otherwise the tests use
     * localhost:3306.
     */
    static final String HOST = System.getenv().getOrDefault("MYSQL_HOST", "localhost");

    @TempDir
    Path root;

    static void configure(Path root, Object port) throws Exception {
        Session.write(root, "config.yml", "Database:\n  type: MySQL\n  host: " + HOST + "\n  port: " + port
                + "\n  database: valoorprofiles_test\n  user: valoorprofiles\n  password: valoorprofiles\n");
    }

    @Test
    void toggleAndCheckWorkOnMySQL() throws Exception {
        configure(root, System.getenv().getOrDefault("MYSQL_PORT", "3306"));
        // A new name each run, so rows left by an earlier run don't count.
        String name = "P" + System.nanoTime() % 1_000_000_000L;
        Session session = Session.started(root);
        session.run("join " + name, "perm " + name + " valoorprofiles.toggle");
        assertTrue(session.run("cmd " + name + " /valoorprofiles toggle").contains("now hidden"));
        // Bob's check reads back the row that the toggle wrote.
        assertEquals("[Bob] §c" + name + " has hidden their profile.\n", session.run("cmd Bob /valoorprofiles check " + name));
        assertTrue(session.run("cmd " + name + " /valoorprofiles toggle").contains("now visible"));
        assertTrue(session.run("cmd Bob /valoorprofiles check " + name).contains("[Bob] sees menu"));
    }

    @Test
    void anUnreachableServerIsLoggedAndDisablesThePlugin() throws Exception {
        int closedPort;
        // Port 0 asks the system for a free port. Closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        configure(root, closedPort);
        Session session = new Session(root, "PlaceholderAPI");
        session.output();
        // The failure appears only on tick 40, when the database is opened.
        session.ticks(40);
        String failure = session.output();
        // Logger.error puts §c[ValoorProfiles] before the exception's string, and the plugin then
        // disables itself.
        assertTrue(failure.startsWith("[console] §c[ValoorProfiles] com.mysql.cj.jdbc.exceptions.CommunicationsException"), failure);
        assertTrue(failure.endsWith("[console] Plugin disabled\n"), failure);
    }
}

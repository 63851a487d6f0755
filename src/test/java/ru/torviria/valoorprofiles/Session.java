package ru.torviria.valoorprofiles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

import standin.Main;

/**
 * The stand-in server with the plug-in loaded from target/classes as the host loads a jar, in a
 * folder of the test's own; lines act as players do, in the README's forms.
 */
class Session {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server;
    private final Path root;

    Session(Path root, String... standIns) throws Exception {
        this.root = root;
        server = new Server(root.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        String[] names = new String[standIns.length + 1];
        names[0] = "target/classes";
        System.arraycopy(standIns, 0, names, 1, standIns.length);
        Main.start(server, names);
    }

    /** Alice and Bob joined, and the database opened. */
    static Session started(Path root) throws Exception {
        Session session = new Session(root, "PlaceholderAPI");
        session.run("join Alice", "join Bob");
        session.ticks(40);
        session.output();
        return session;
    }

    /** Writes a file into the plug-in's data folder, as a server owner edits one. */
    static void write(Path root, String name, String text) throws IOException {
        Files.createDirectories(root.resolve("plugins/ValoorProfiles"));
        Files.writeString(root.resolve("plugins/ValoorProfiles/" + name), text);
    }

    void edit(String name, String from, String to) throws IOException {
        Path file = root.resolve("plugins/ValoorProfiles/" + name);
        String text = Files.readString(file);
        if (!text.contains(from)) {
            throw new IllegalArgumentException(from);
        }
        Files.writeString(file, text.replace(from, to));
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.getScheduler().tick();
        }
    }

    /** The output of the lines. */
    String run(String... lines) {
        for (String line : lines) {
            Main.handle(server, line);
        }
        return output();
    }

    /** The output since the last call. */
    String output() {
        String text = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    String stop() {
        server.getPluginManager().disablePlugins();
        return output();
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}

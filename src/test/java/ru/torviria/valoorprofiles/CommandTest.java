/*
 * Drives the profile command end to end through Session, reading what each player and the console
 * receive. Most tests start from Session.started, so Alice and Bob are online and the database is
 * open. Each test has its own temporary folder, so files and database.db never carry over between
 * tests. The restart test reuses one folder on purpose, to show that a hidden profile is stored
 * rather than held in memory.
 */
package ru.torviria.valoorprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    /**
     * Each received line ends with a newline because the server prints with println.
     */
    static final String USAGE = "/valoorprofiles [check <player> | toggle | reload]\n";
    static final String HELP_LINE = "[Alice] §e/valoorprofiles toggle §7- hide or show your own profile\n";

    @TempDir
    Path root;

    @Test
    void noArgumentSendsTheHelp() throws Exception {
        String help = Session.started(root).run("cmd Alice /valoorprofiles");
        // The default help reaches Alice as exactly four lines.
        assertEquals(4, Session.count(help, "[Alice] "));
        assertTrue(help.contains(HELP_LINE));
    }

    @Test
    void anyOtherArgumentSendsIncorrectUsageThenTheUsage() throws Exception {
        assertEquals("[Alice] §cIncorrect command usage.\n[Alice] " + USAGE,
                Session.started(root).run("cmd Alice /valoorprofiles open"));
    }

    @Test
    void reloadNeedsItsPermissionAndMakesEditsTakeEffect() throws Exception {
        Session session = Session.started(root);
        assertEquals("[Alice] §cYou don't have permission to reload the configuration.\n",
                session.run("cmd Alice /valoorprofiles reload"));
        // Session.edit throws when the text is missing, so these edits also pin parts of the
        // default files. None of them takes effect until reload runs.
        session.edit("messages.yml", "&#FFAA00ValoorProfiles", "&fEdited help");
        session.edit("messages.yml", "Configuration reloaded.", "Reloaded anew.");
        session.edit("gui.yml", "[close]tell %player% You closed the profile of", "say %player% clicked");
        session.edit("config.yml", "BLOCK_CHEST_CLOSE", "UI_BUTTON_CLICK");
        session.edit("config.yml", "Disable-Shift-Plus-RMB: false", "Disable-Shift-Plus-RMB: true");
        // Sneaking with the open permission would normally let a right-click open a profile. With
        // Disable-Shift-Plus-RMB set to true, the right-click below must produce nothing.
        session.run("perm Alice valoorprofiles.reload", "perm Alice valoorprofiles.open", "sneak Alice");

        assertEquals("[Alice] §aReloaded anew.\n", session.run("cmd Alice /valoorprofiles reload"));
        assertTrue(session.run("cmd Alice /valoorprofiles").contains("[Alice] §fEdited help\n"));
        // The edited command lost its [close] prefix, so the menu stays open and is closed by hand
        // to hear the edited sound.
        String menu = session.run("cmd Alice /valoorprofiles check Bob", "click Alice 49", "close Alice");
        assertTrue(menu.contains("[console] runs /say Alice clicked Bob\n"));
        assertTrue(menu.contains("[Alice] hears UI_BUTTON_CLICK"));
        assertEquals("", session.run("rclick Alice Bob"));
    }

    @Test
    void checkOpensTheMenuOrSaysWhyNot() throws Exception {
        Session session = Session.started(root);
        String opened = session.run("cmd Alice /valoorprofiles check Bob");
        assertTrue(opened.contains("[Alice] sees menu \"§x§F§F§A§A§0§0Profile of Bob\" (54 slots)\n"));
        assertTrue(opened.endsWith("[Alice] hears BLOCK_CHEST_OPEN (volume 1.0, pitch 1.0)\n[Alice] §aOpened the profile of Bob.\n"));
        assertEquals("[Alice] §cPlayer Nobody is not online.\n", session.run("cmd Alice /valoorprofiles check Nobody"));
        // Check with no name sends only the usage, without the incorrect-usage line.
        assertEquals("[Alice] " + USAGE, session.run("cmd Alice /valoorprofiles check"));
        session.run("perm Bob valoorprofiles.toggle", "cmd Bob /valoorprofiles toggle");
        assertEquals("[Alice] §cBob has hidden their profile.\n", session.run("cmd Alice /valoorprofiles check Bob"));
    }

    @Test
    void toggleNeedsItsPermissionHidesThenShowsAndSurvivesARestart() throws Exception {
        Session session = Session.started(root);
        assertEquals("[Alice] §cYou don't have permission to hide your profile.\n", session.run("cmd Alice /valoorprofiles toggle"));
        session.run("perm Alice valoorprofiles.toggle");
        assertEquals("[Alice] §eYour profile is now hidden.\n", session.run("cmd Alice /valoorprofiles toggle"));
        // The restarted session uses the same folder and therefore the same database.db. The
        // permission is granted again because the new server's players join afresh.
        session.stop();

        Session restarted = Session.started(root);
        restarted.run("perm Alice valoorprofiles.toggle");
        assertEquals("[Alice] §aYour profile is now visible.\n", restarted.run("cmd Alice /valoorprofiles toggle"));
    }

    @Test
    void tabCompletesSubcommandsThenOnlinePlayers() throws Exception {
        Session session = Session.started(root);
        // The trailing space makes an empty word, so all three subcommands come back in their
        // declared order.
        assertEquals("[Alice] tab: reload, check, toggle\n", session.run("tab Alice /valoorprofiles "));
        assertEquals("[Alice] tab: Bob\n", session.run("tab Alice /valoorprofiles check B"));
    }

    @Test
    void everyNameInAliasFileRunsTheCommand() throws Exception {
        // The file is written before start, so the aliases are read when the plugin enables. /vp
        // is not listed and must not run the command.
        Session.write(root, "alias.yml", "valoorprofiles:\n  - pr\n  - prof\n");
        Session session = Session.started(root);
        assertTrue(session.run("cmd Alice /pr").contains(HELP_LINE));
        assertTrue(session.run("cmd Alice /prof").contains(HELP_LINE));
        assertFalse(session.run("cmd Alice /vp").contains(HELP_LINE));
    }
}

/*
 * Checks the profile menu built from a custom gui.yml: items placed by slot, slot lists and
 * ranges, and placeholders filled from the viewed player. It also covers the commands run by
 * clicks, the close sound, and opening a profile by sneaking right-click. Each test writes its
 * files before Session.started, so the plugin reads them at enable.
 */
package ru.torviria.valoorprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
    /**
     * frame gives both slot and slots yet fills slots 0, 1, 2 and 5 once each, so a range like
     * "0-2" is inclusive. %helmet%, %mainHand% and %playerHead% take the target's equipment and
     * head.
     */
    static final String GUI = """
            menu_title: "&#FF0000Profile of %player_name%"
            size: 27
            items:
              frame:
                slot: 0
                slots: ["0-2", 5]
                material: GRAY_STAINED_GLASS_PANE
                amount: 2
                display_name: "&7-"
                commands: ["say %player% frame %targetPlayer%"]
              strip:
                slots: [6]
                material: BOOK
                amount: 1
                display_name: Strip
                commands: ["say strip"]
              hat:
                slot: 13
                material: "%helmet%"
                amount: 1
                display_name: "&fHat"
                lore: ["&7Worn by %player_name%"]
                custom_model_data: 7
              held:
                slot: 14
                material: "%mainHand%"
                amount: 1
                display_name: Held
              own_head:
                slot: 10
                material: PLAYER_HEAD
                head_textures: "%playerHead%"
                amount: 1
                display_name: Head
              skin:
                slot: 11
                material: PLAYER_HEAD
                head_textures: abc123
                amount: 1
                display_name: Skin
              exit:
                slot: 26
                material: BARRIER
                amount: 1
                display_name: Exit
                commands: ["[close]say bye %targetPlayer%"]
            """;
    /**
     * No command named say is registered here, so each command the console dispatches is followed
     * by this reply, which shows that it ran.
     */
    static final String UNKNOWN = "[console] Unknown command. Type \"/help\" for help.\n";

    @TempDir
    Path root;

    @Test
    void theMenuIsBuiltFromGuiFileWithTheTargetsEquipment() throws Exception {
        Session.write(root, "gui.yml", GUI);
        Session session = Session.started(root);
        String menu = session.run("equip Bob HEAD IRON_HELMET", "cmd Alice /valoorprofiles check Bob");
        // Items come out in slot order. Bob's main hand is empty, so the %mainHand% item shows as
        // BARRIER, while %player_name% in the title and lore becomes Bob.
        assertTrue(menu.startsWith("""
                [Alice] sees menu "§x§F§F§0§0§0§0Profile of Bob" (27 slots)
                [Alice]   slot 0: GRAY_STAINED_GLASS_PANE x2 name="§7-"
                [Alice]   slot 1: GRAY_STAINED_GLASS_PANE x2 name="§7-"
                [Alice]   slot 2: GRAY_STAINED_GLASS_PANE x2 name="§7-"
                [Alice]   slot 5: GRAY_STAINED_GLASS_PANE x2 name="§7-"
                [Alice]   slot 6: BOOK x1 name="Strip"
                [Alice]   slot 10: PLAYER_HEAD x1 name="Head" head=Bob
                [Alice]   slot 11: PLAYER_HEAD x1 name="Skin" textures=abc123
                [Alice]   slot 13: IRON_HELMET x1 name="§fHat" lore=[§7Worn by Bob] model=7
                [Alice]   slot 14: BARRIER x1 name="Held"
                [Alice]   slot 26: BARRIER x1 name="Exit"
                [Alice] hears"""), menu);
    }

    @Test
    void aClickIsCancelledAndRunsTheClickedItemsCommandsOnce() throws Exception {
        Session.write(root, "gui.yml", GUI);
        Session session = Session.started(root);
        session.run("cmd Alice /valoorprofiles check Bob");
        // 54 is the first hotbar slot, below the 27 of the menu.
        assertEquals("[console] runs /say Alice frame Bob\n" + UNKNOWN + "[console] runs /say strip\n" + UNKNOWN,
                session.run("click Alice 0", "click Alice 3", "click Alice 54", "click Alice 6"));
        // A [close] command closes the menu and plays the close sound first, then the rest of the
        // line runs without the prefix.
        assertEquals("[Alice] closes the menu\n[Alice] hears BLOCK_CHEST_CLOSE (volume 1.0, pitch 1.0)\n"
                + "[console] runs /say bye Bob\n" + UNKNOWN, session.run("click Alice 26"));
    }

    @Test
    void closingTheMenuPlaysTheCloseSound() throws Exception {
        Session session = Session.started(root);
        session.run("cmd Alice /valoorprofiles check Bob");
        // The default config's close sound also plays when the player closes the menu themself,
        // not only after a [close] click.
        assertEquals("[Alice] closes the menu\n[Alice] hears BLOCK_CHEST_CLOSE (volume 1.0, pitch 1.0)\n", session.run("close Alice"));
    }

    @Test
    void sneakingRightClickWithTheMainHandOpensTheProfile() throws Exception {
        Session session = Session.started(root);
        session.run("perm Alice valoorprofiles.open");
        // Holding the permission is not enough: without sneaking, the right-click does nothing.
        assertEquals("", session.run("rclick Alice Bob"));
        String opened = session.run("sneak Alice", "rclick Alice Bob");
        // One right-click opens the menu exactly once.
        assertEquals(1, Session.count(opened, "[Alice] sees menu \"§x§F§F§A§A§0§0Profile of Bob\""));
        assertTrue(opened.endsWith("[Alice] hears BLOCK_CHEST_OPEN (volume 1.0, pitch 1.0)\n"));
    }

    @Test
    void sneakingRightClickIsRefusedOrIgnored() throws Exception {
        Session session = Session.started(root);
        session.run("join Carol world_the_end", "sneak Alice");
        // Without valoorprofiles.open, a sneaking right-click is refused with a message. The
        // refusals below are silent: a target in world_the_end, or a shield in either hand.
        assertEquals("[Alice] §cYou don't have permission to open profiles.\n", session.run("rclick Alice Bob"));
        session.run("perm Alice valoorprofiles.open");
        assertEquals("", session.run("rclick Alice Carol"));
        assertEquals("", session.run("equip Alice OFF_HAND SHIELD", "rclick Alice Bob"));
        assertEquals("", session.run("equip Alice OFF_HAND AIR", "equip Alice HAND SHIELD", "rclick Alice Bob"));
        session.run("equip Alice HAND AIR", "perm Bob valoorprofiles.toggle", "cmd Bob /valoorprofiles toggle");
        // A right-click on a hidden profile is refused with the same message that check gives.
        assertEquals("[Alice] §cBob has hidden their profile.\n", session.run("rclick Alice Bob"));
    }

    @Test
    void messagesGetHexAndAmpersandColoursAndPlaceholders() throws Exception {
        Session.write(root, "messages.yml", "profile-help:\n  - \"&#12AB34Hi %player_name%, &lbold &#zzzzzz\"\n");
        // The written file replaces the default help, so its one line comes back with the hex
        // colour, &l and %player_name% resolved, while the malformed &#zzzzzz is left alone.
        assertEquals("[Alice] §x§1§2§A§B§3§4Hi Alice, §lbold &#zzzzzz\n", Session.started(root).run("cmd Alice /valoorprofiles"));
    }
}

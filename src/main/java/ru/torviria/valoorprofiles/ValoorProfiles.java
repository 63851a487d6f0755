/*
 * Plugin entry point: on enable it records the static instance, hooks Vault's economy and
 * permission services when Vault is present, sets up the messages, GUI and alias file managers,
 * and loads the database manager. It then wires the valoorprofiles command with its executor,
 * aliases and tab completer, and creates both listeners. Other classes reach this state through
 * getInstance and the public manager fields, while menu state lives in a static map holding one
 * PlayerMenuUtility per player. The order inside onEnable matters, since later steps read objects
 * built by earlier ones.
 */
package ru.torviria.valoorprofiles;

import java.util.ArrayList;
import java.util.HashMap;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.torviria.valoorprofiles.commands.ProfileCommand;
import ru.torviria.valoorprofiles.commands.tabcompleters.ProfileCommandTabCompleter;
import ru.torviria.valoorprofiles.files.AliasFileManager;
import ru.torviria.valoorprofiles.files.GUIFileManager;
import ru.torviria.valoorprofiles.files.MessagesFileManager;
import ru.torviria.valoorprofiles.gui.PlayerMenuUtility;
import ru.torviria.valoorprofiles.listeners.MenuListener;
import ru.torviria.valoorprofiles.listeners.PlayerListener;
import ru.torviria.valoorprofiles.managers.DatabaseManager;

public class ValoorProfiles extends JavaPlugin {
    /**
     * Set at the start of onEnable and returned by getInstance; the command classes reach the
     * managers only through it, so it is null until the plugin is enabled.
     */
    private static ValoorProfiles instance;
    private DatabaseManager databaseManager;
    public MessagesFileManager messagesFileManager;
    public GUIFileManager guiFileManager;
    public AliasFileManager aliasFileManager;
    public PlayerListener playerListener;
    public MenuListener menuListener;
    /**
     * These stay null unless Vault is installed and a matching service provider is registered; the
     * setup methods are their only writers.
     */
    private static Economy econ = null;
    private static Permission perms = null;
    private static Chat chat = null;
    /**
     * Keyed by the Player object; an entry lives until removePlayerMenuUtility is called, so the
     * same utility and whatever was stored on it are reused each time a menu opens.
     */
    private static final HashMap<Player, PlayerMenuUtility> playerMenuUtilityMap = new HashMap<>();
    /**
     * Filled in onEnable from the alias file's valoorprofiles list and passed to the command as
     * its aliases; a missing key yields an empty list, which leaves only the main command name.
     */
    private static final ArrayList<String> aliases = new ArrayList<>();

    private void sendMessage(String msg) {
        Bukkit.getConsoleSender().sendMessage(msg);
    }

    @Override
    public void onLoad() {
        // Writes the bundled config.yml into the data folder only when none exists there, so later
        // getConfig reads of permissions and sounds find their keys on a fresh install.
        this.saveDefaultConfig();
    }

    @Override
    public void onEnable() {
        sendMessage("Plugin enabled");
        sendMessage("Developer: Example Author");
        sendMessage("For help: https://help.example/support");

        // Must come before the file managers and the ProfileCommand construction below, because
        // ProfileCommand's field initializer calls getInstance and reads messagesFileManager.
        instance = this;

        // Placeholder API
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            sendMessage("PlaceholderAPI found!");
        }

        // VAULT
        if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
            sendMessage("Vault found!");
            // The boolean results are ignored; a failed lookup simply leaves econ or perms null.
            setupEconomy();
            setupPermissions();
        }

        // Files
        this.messagesFileManager = new MessagesFileManager();
        this.messagesFileManager.setup(this);

        this.guiFileManager = new GUIFileManager();
        this.guiFileManager.setup(this);

        this.aliasFileManager = new AliasFileManager();
        this.aliasFileManager.setup(this);

        // Database
        databaseManager = new DatabaseManager();
        databaseManager.load();

        // Command and alias init
        this.getCommand("valoorprofiles").setExecutor(new ProfileCommand());
        aliases.addAll(aliasFileManager.getAliasConfig().getStringList("valoorprofiles"));
        this.getCommand("valoorprofiles").setAliases(aliases);
        this.getCommand("valoorprofiles").setTabCompleter(new ProfileCommandTabCompleter());

        // Listeners
        this.playerListener = new PlayerListener(this);
        this.menuListener = new MenuListener(this);
    }

    @Override
    public void onDisable() {
        sendMessage("Plugin disabled");
    }

    public static ValoorProfiles getInstance() {
        return instance;
    }

    private boolean setupEconomy() {
        // getRegistration returns the highest-priority provider for the service, or null when none
        // is registered.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    private boolean setupChat() {
        RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
        chat = rsp.getProvider();
        return chat != null;
    }

    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            return false;
        }
        perms = rsp.getProvider();
        return perms != null;
    }

    /**
     * Creates one PlayerMenuUtility per Player on first use and returns that same object
     * afterwards. PlayerListener removes the entry when the player quits.
     */
    public static PlayerMenuUtility getPlayerMenuUtility (Player player) {
        if (!(playerMenuUtilityMap.containsKey(player))) {
            PlayerMenuUtility playerMenuUtility = new PlayerMenuUtility(player);
            playerMenuUtilityMap.put(player, playerMenuUtility);
            return playerMenuUtility;
        }
        return playerMenuUtilityMap.get(player);
    }

    public static void removePlayerMenuUtility(Player player) {
        // Removing a player with no entry does nothing; the next getPlayerMenuUtility call builds
        // a fresh utility with no previously stored target.
        playerMenuUtilityMap.remove(player);
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }
}

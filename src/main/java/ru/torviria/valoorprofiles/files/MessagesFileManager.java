/*
 * Manages messages.yml. setup stores the plugin instance, which every other method relies on, and
 * unpacks the bundled file when the data folder lacks it. The configuration is read on the first
 * get, backed by the bundled copy as defaults, and can be reloaded or saved afterwards.
 */
package ru.torviria.valoorprofiles.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.torviria.valoorprofiles.ValoorProfiles;

public class MessagesFileManager {
    private ValoorProfiles instance;

    private FileConfiguration dataConfig = null;
    private File configFile = null;

    public void setup(ValoorProfiles instance){
        this.instance = instance;
        saveDefaultMessagesConfig();
    }

    /**
     * Each reload discards the in-memory configuration and any unsaved edits; a missing or
     * unreadable file loads as an empty configuration that still answers from the bundled
     * defaults.
     */
    public void reloadMessagesConfig(){
        if(configFile == null){
            configFile = new File(instance.getDataFolder(), "messages.yml");
        }

        dataConfig = YamlConfiguration.loadConfiguration(configFile);

        InputStream defaultStream = instance.getResource("messages.yml");

        if(defaultStream != null){
            YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defaultStream));
            dataConfig.setDefaults(defaultConfig);
        }
    }

    public FileConfiguration getMessagesConfig() {
        if (dataConfig == null){
            reloadMessagesConfig();
        }

        return dataConfig;
    }

    /**
     * A save before any load is skipped, and write errors are only printed.
     */
    public void saveMessagesConfig(){
        if (dataConfig == null || configFile == null) {
            return;
        }
        try {
            getMessagesConfig().save(configFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public void saveDefaultMessagesConfig(){
        if(configFile == null){
            configFile = new File(instance.getDataFolder(),"messages.yml");
        }
        if(!configFile.exists()){
            instance.saveResource("messages.yml", false);
        }
    }
}

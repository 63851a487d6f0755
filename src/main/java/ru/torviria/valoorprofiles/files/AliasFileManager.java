/*
 * Keeps alias.yml from the plugin's data folder in memory, with the copy bundled in the plugin jar
 * as fallback defaults. setup must run first, since the other methods use the stored plugin
 * instance, and the file is loaded lazily on first get.
 */
package ru.torviria.valoorprofiles.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.torviria.valoorprofiles.ValoorProfiles;

public class AliasFileManager {
    private ValoorProfiles instance;
    private FileConfiguration dataConfig = null;
    private File configFile = null;

    public void setup(ValoorProfiles instance){
        this.instance = instance;
        saveDefaultAliasConfig();
    }

    /**
     * Replaces the in-memory copy and discards unsaved edits; keys absent from the disk file fall
     * back to the bundled values.
     */
    public void reloadAliasConfig(){
        if(configFile == null){
            configFile = new File(instance.getDataFolder(), "alias.yml");
        }

        dataConfig = YamlConfiguration.loadConfiguration(configFile);

        InputStream defaultStream = instance.getResource("alias.yml");

        if(defaultStream != null){
            YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defaultStream));
            dataConfig.setDefaults(defaultConfig);
        }
    }

    public FileConfiguration getAliasConfig() {
        if (dataConfig == null){
            reloadAliasConfig();
        }

        return dataConfig;
    }

    /**
     * Skipped until something has loaded the file; write failures are only printed.
     */
    public void saveAliasConfig(){
        if (dataConfig == null || configFile == null) {
            return;
        }
        try {
            getAliasConfig().save(configFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled file out only when none exists on disk, so an edited file is left
     * untouched.
     */
    public void saveDefaultAliasConfig(){
        if(configFile == null){
            configFile = new File(instance.getDataFolder(),"alias.yml");
        }
        if(!configFile.exists()){
            instance.saveResource("alias.yml", false);
        }
    }

}

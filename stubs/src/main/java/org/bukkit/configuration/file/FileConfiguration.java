// Stand-in for the Bukkit API (stubs/): a configuration read from a file, with defaults, that can be
// written back.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
    protected FileConfiguration(Map<?, ?> map) {
        super(map, null);
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    /** Writes this file's own values (not the defaults) as YAML. */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(map), StandardCharsets.UTF_8);
    }
}

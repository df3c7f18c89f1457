// Stand-in for the Minecraft server: a configuration loaded from a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
        super(Collections.emptyMap());
    }

    YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    /** An absent or unreadable file gives an empty configuration, after a line on standard error. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            Object loaded = new Yaml().load(in);
            return loaded instanceof Map ? new YamlConfiguration((Map<?, ?>) loaded) : new YamlConfiguration();
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load " + file + ": " + e);
            return new YamlConfiguration();
        }
    }
}

// Stand-in for the Minecraft server: a section of a YAML file, read by dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {

    /** The keys in file order; with deep, the keys of every sub-section too, as dotted paths. */
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    /** Any scalar as its text; null when absent or a section. */
    String getString(String path);

    /** A new mutable list, empty when absent. */
    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}

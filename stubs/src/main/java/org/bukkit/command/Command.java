// Stand-in for the Minecraft server: a command a plug-in declares in plugin.yml.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

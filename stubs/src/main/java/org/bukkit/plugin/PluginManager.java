// Stand-in for the Minecraft server: registers listeners and hands events to them.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    /** Runs each registered @EventHandler method whose parameter the event fits. */
    void callEvent(Event event);
}

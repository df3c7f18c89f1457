// Stand-in for the Minecraft server: something that happened, handed to listeners.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}

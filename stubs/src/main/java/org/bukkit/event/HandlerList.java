// Stand-in for the Minecraft server: the handlers of one event type; the stand-in's plug-in manager keeps them itself.
package org.bukkit.event;

public class HandlerList {
}

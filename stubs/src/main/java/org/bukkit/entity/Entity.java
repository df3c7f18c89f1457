// Stand-in for the Minecraft server: anything that lives in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

    UUID getUniqueId();

    World getWorld();

    Location getLocation();
}

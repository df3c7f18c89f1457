// Stand-in for the Minecraft server: whoever can run commands and receive messages.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);

    boolean isOp();
}

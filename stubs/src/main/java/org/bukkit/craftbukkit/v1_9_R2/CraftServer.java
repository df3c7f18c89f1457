// Stand-in for the Minecraft server: the server of revision v1_9_R2, which reports Minecraft 1.9.4.
package org.bukkit.craftbukkit.v1_9_R2;

public class CraftServer extends stubs.StubServer {

    public CraftServer() {
        super("1.9.4");
    }
}

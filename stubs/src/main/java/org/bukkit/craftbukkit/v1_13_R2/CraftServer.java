// Stand-in for the Minecraft server: the server of revision v1_13_R2, which reports Minecraft 1.13.2.
package org.bukkit.craftbukkit.v1_13_R2;

public class CraftServer extends stubs.StubServer {

    public CraftServer() {
        super("1.13.2");
    }
}

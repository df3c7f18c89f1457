// Stand-in for the Minecraft server: the server of revision v1_13_R1, which reports Minecraft 1.13.
package org.bukkit.craftbukkit.v1_13_R1;

public class CraftServer extends stubs.StubServer {

    public CraftServer() {
        super("1.13");
    }
}

// Stand-in for the Minecraft server: the server of revision v1_8_R1, which reports Minecraft 1.8.
package org.bukkit.craftbukkit.v1_8_R1;

public class CraftServer extends stubs.StubServer {

    public CraftServer() {
        super("1.8");
    }
}

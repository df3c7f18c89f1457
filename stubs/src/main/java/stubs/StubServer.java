// Stand-in for the Minecraft server: the server itself, shared by the CraftServer of every revision.
package stubs;

import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public class StubServer implements Server {

    private final String minecraftVersion;
    private final StubPluginManager pluginManager = new StubPluginManager();
    private final StubConsoleSender console = new StubConsoleSender(this);
    private final StubWorld world = new StubWorld();
    private PrintStream out = System.out;

    protected StubServer(String minecraftVersion) {
        this.minecraftVersion = minecraftVersion;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public String getVersion() {
        return "git-Stand-in (MC: " + minecraftVersion + ")";
    }

    @Override
    public StubConsoleSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StubInventory(size, title, size);
    }

    public String getMinecraftVersion() {
        return minecraftVersion;
    }

    public StubWorld getWorld() {
        return world;
    }

    public void setOut(PrintStream out) {
        this.out = out;
    }

    /** Prints a line of the server's output, with an ampersand in place of each colour character. */
    public void print(String line) {
        out.println(line.replace(org.bukkit.ChatColor.COLOR_CHAR, '&'));
    }
}

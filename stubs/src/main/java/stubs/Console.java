// Stand-in for the Minecraft server: a console that starts the plug-in named by plugin.yml, joins one player and reads its actions from standard input.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

    private static final String HELP = "Type /<command> [args], click <slot>, give <material>[:data] <amount> or op";

    private final StubServer server;
    private final JavaPlugin plugin;
    private final Map<?, ?> commands;
    private final StubPlayer player;

    /** Starts the server of revision (for example v1_12_R1) with the plug-in's data folder under workDir/plugins. */
    public Console(String revision, File workDir, PrintStream out) throws Exception {
        server = (StubServer) Class.forName("org.bukkit.craftbukkit." + revision + ".CraftServer").getDeclaredConstructor().newInstance();
        server.setOut(out);
        Bukkit.setServer(server);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the class path");
            }
            description = new Yaml().load(in);
        }
        Object declared = description.get("commands");
        commands = declared instanceof Map ? (Map<?, ?>) declared : Collections.emptyMap();
        plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, new File(new File(workDir, "plugins"), String.valueOf(description.get("name"))));
        plugin.onEnable();
        server.print("Enabled " + description.get("name") + " on " + server.getVersion());
        player = new StubPlayer(server, "Steve");
        server.print(player.getName() + " joined. " + HELP);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(args.length > 0 ? args[0] : "v1_12_R1", new File(System.getProperty("user.dir")), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
    }

    /** One line of input, as the player's action. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/") && words[0].length() > 1) {
                command(words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            } else if (words[0].equals("click") && words.length == 2) {
                click(Integer.parseInt(words[1]));
            } else if (words[0].equals("give") && words.length == 3) {
                give(words[1], Integer.parseInt(words[2]));
            } else if (words[0].equals("op") && words.length == 1) {
                player.setOp(true);
                server.print(player.getName() + " is now an operator");
            } else if (!words[0].isEmpty()) {
                server.print(HELP);
            }
        } catch (NumberFormatException e) {
            server.print("Not a number: " + e.getMessage());
        }
    }

    private void command(String label, String[] args) {
        // Only the declared names are looked up; Bukkit also matches the aliases listed in
        // plugin.yml.
        Object declared = commands.get(label.toLowerCase());
        if (declared == null && !commands.containsKey(label.toLowerCase())) {
            player.sendMessage("Unknown command. " + HELP);
            return;
        }
        // Bukkit hands onCommand the lower-cased label; here it keeps the case as typed, and each
        // call gets a fresh Command rather than the plug-in's registered one.
        boolean done = plugin.onCommand(player, new Command(label.toLowerCase()) { }, label, args);
        Object usage = declared instanceof Map ? ((Map<?, ?>) declared).get("usage") : null;
        if (!done && usage != null) {
            // Bukkit splits a usage text on line breaks and sends each line as its own message;
            // here it goes out as one.
            player.sendMessage(usage.toString().replace("<command>", label));
        }
    }

    private void click(int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null || slot < 0 || slot >= view.getTopInventory().getSize()) {
            server.print("No slot " + slot + " in an open view");
            return;
        }
        // Nothing reads the cancelled flag afterwards and no items move, unlike a real server,
        // which carries out or undoes the click.
        server.getPluginManager().callEvent(new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, slot));
    }

    private void give(String id, int amount) {
        String[] parts = id.split(":");
        Material material = Material.getMaterial(parts[0].toUpperCase());
        if (material == null) {
            server.print("No material " + parts[0]);
            return;
        }
        player.getInventory().addItem(new ItemStack(material, amount, parts.length > 1 ? Short.parseShort(parts[1]) : 0));
    }

    public StubServer getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public StubPlayer getPlayer() {
        return player;
    }
}

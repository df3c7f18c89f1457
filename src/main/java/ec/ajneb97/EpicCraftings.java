package ec.ajneb97;

import ec.ajneb97.events.CrearInventario;
import ec.ajneb97.events.Inventario;
import ec.ajneb97.otros.Checks;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: writes and loads config.yml and messages.yml, listens to the menus' clicks and opens
 * the craft list with /epiccraftings.
 */
public class EpicCraftings extends JavaPlugin {

    private FileConfiguration messages;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        File archivoMessages = new File(getDataFolder(), "messages.yml");
        if (!archivoMessages.exists()) {
            saveResource("messages.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(archivoMessages);
        getConfig();
        getServer().getPluginManager().registerEvents(new Inventario(this), this);
        Checks.checkTodo(this, Bukkit.getConsoleSender());
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    /** Only a player can open the list; for any other sender the server shows the usage. */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        new CrearInventario(this).menuPrincipal((Player) sender, null, 0);
        return true;
    }
}

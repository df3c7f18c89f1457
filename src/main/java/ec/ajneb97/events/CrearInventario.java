package ec.ajneb97.events;

import ec.ajneb97.EpicCraftings;
import ec.ajneb97.otros.Utilidades;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the paged list of crafts and the items shared by both views. Each page shows 21 crafts,
 * in the order of the keys under Config.Crafts, in slots 10-16, 19-25 and 28-34; Inventario works
 * out from the same order and slots which craft a click opens.
 */
public class CrearInventario {

    private EpicCraftings plugin;

    public CrearInventario(EpicCraftings plugin) {
        this.plugin = plugin;
    }

    /**
     * The item named in config at configPath, amount 1, named by the message at messagePath. An
     * empty messagePath names it " ", so it shows no name but still has meta.
     */
    public ItemStack getID(String configPath, String messagePath) {
        ItemStack item = crearStack(plugin.getConfig().getString(configPath), 1);
        ItemMeta meta = item.getItemMeta();
        if (messagePath.isEmpty()) {
            meta.setDisplayName(" ");
        } else {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString(messagePath)));
        }
        item.setItemMeta(meta);
        return item;
    }

    public int getTotalPages() {
        int crafts = plugin.getConfig().getConfigurationSection("Config.Crafts").getKeys(false).size();
        return Math.max(1, (crafts + 20) / 21);
    }

    /**
     * Opens the list: page 1 with modo 0, the page after the one inv shows with modo 1, the page
     * before it with modo 2.
     */
    public void menuPrincipal(Player jugador, Inventory inv, int modo) {
        int pagina = 1;
        if (modo == 1) {
            pagina = getCurrentPage(inv, jugador) + 1;
        } else if (modo == 2) {
            pagina = getCurrentPage(inv, jugador) - 1;
        }
        String titulo = ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages.craftMenuInventoryName"))
                .replace("%current-page%", pagina + "").replace("%total-pages%", getTotalPages() + "");
        Inventory menu = Bukkit.createInventory(null, 45, titulo);

        // Border: the top row, the left and right columns and the bottom row; the page items at 36
        // and 44 replace the border there.
        ItemStack decorativoStack = getID("Config.decorative-menu-item", "");
        for (int i = 0; i < 45; i++) {
            if (i < 9 || i % 9 == 0 || i % 9 == 8 || i > 36) {
                menu.setItem(i, decorativoStack);
            }
        }
        menu.setItem(36, getID("Config.menu-page-item", "Messages.previous-page"));
        menu.setItem(44, getID("Config.menu-page-item", "Messages.next-page"));

        List<String> keys = new ArrayList<>(plugin.getConfig().getConfigurationSection("Config.Crafts").getKeys(false));
        for (int i = 21 * (pagina - 1); i < keys.size() && i < 21 * pagina; i++) {
            int posicion = i % 21;
            menu.setItem(10 + (posicion / 7) * 9 + posicion % 7, crearItem(keys.get(i), jugador));
        }
        jugador.openInventory(menu);
    }

    /** The page inv shows, told from the craft in its slot 10; 1 when slot 10 holds no craft. */
    public int getCurrentPage(Inventory inv, Player jugador) {
        ItemStack primero = inv.getItem(10);
        if (primero == null) {
            return 1;
        }
        List<String> keys = new ArrayList<>(plugin.getConfig().getConfigurationSection("Config.Crafts").getKeys(false));
        for (int i = 0; i < keys.size(); i += 21) {
            if (crearItem(keys.get(i), jugador).isSimilar(primero)) {
                return i / 21 + 1;
            }
        }
        return 1;
    }

    /** True when item is one of the crafts of the page inv shows. */
    public boolean itemEnInventario(ItemStack item, Inventory inv, Player jugador) {
        int pagina = getCurrentPage(inv, jugador);
        List<String> keys = new ArrayList<>(plugin.getConfig().getConfigurationSection("Config.Crafts").getKeys(false));
        for (int i = 21 * (pagina - 1); i < keys.size() && i < 21 * pagina; i++) {
            if (crearItem(keys.get(i), jugador).isSimilar(item)) {
                return true;
            }
        }
        return false;
    }

    /** A craft's result as the craft's view previews it at slot 19. */
    private ItemStack crearItem(String key, Player jugador) {
        FileConfiguration config = plugin.getConfig();
        String path = "Config.Crafts." + key;
        int cantidad = 1;
        if (config.contains(path + ".amount")) {
            cantidad = Integer.valueOf(config.getString(path + ".amount"));
        }
        ItemStack crafteo = crearStack(config.getString(path + ".id"), cantidad);
        ItemMeta meta = crafteo.getItemMeta();
        if (config.contains(path + ".name")) {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".name"))
                    .replaceAll("%player%", jugador.getName()));
        } else
            meta.setDisplayName(crafteo.getType() + "");
        List<String> lore = config.getStringList(path + ".lore");
        for (int i = 0; i < lore.size(); i++) {
            lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)).replaceAll("%player%", jugador.getName()));
        }
        meta.setLore(lore);
        for (String encantamiento : config.getStringList(path + ".enchants")) {
            String[] split = encantamiento.split(";");
            meta.addEnchant(Enchantment.getByName(split[0]), Integer.valueOf(split[1]), true);
        }
        for (String flag : config.getStringList(path + ".hide-flags")) {
            meta.addItemFlags(ItemFlag.valueOf(flag));
        }
        crafteo.setItemMeta(meta);
        if (config.contains(path + ".unbreakable") && config.getString(path + ".unbreakable").equals("true")) {
            crafteo = new Utilidades().setUnbreakable(jugador, crafteo);
        }
        return crafteo;
    }

    /**
     * A material name or numeric id, optionally followed by ":data", read as Inventario reads a
     * craft's id.
     */
    private ItemStack crearStack(String id, int cantidad) {
        String[] idsplit = id.split(":");
        short dataValue = 0;
        if (idsplit.length > 1) {
            dataValue = (short) Integer.parseInt(idsplit[1]);
        }
        try {
            return new ItemStack(Integer.valueOf(idsplit[0]), cantidad, dataValue);
        } catch (NumberFormatException e) {
            return new ItemStack(Material.getMaterial(idsplit[0].toUpperCase()), cantidad, dataValue);
        }
    }
}

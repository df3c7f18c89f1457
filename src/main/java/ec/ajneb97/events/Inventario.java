/*
 * Drives the two click screens of a crafting menu: a paged list of recipes from Config.Crafts and
 * a 45-slot recipe view with the result, each requirement and live counts. abrirInventarioMenu
 * filters clicks by the list title, turns pages or builds the view, and records the chosen recipe
 * key per player in recetas. abrirInventarioCraft filters by the view title and, on the craft
 * button, checks every requirement, removes them through removerItems and checkearItems, fires
 * EpicCraftingsCraftEvent and gives the result. The fields separados and pos are shared by all
 * players, so the craft path resets them from recetas before those helpers read them.
 */
package ec.ajneb97.events;

import ec.ajneb97.EpicCraftings;
import ec.ajneb97.api.EpicCraftingsCraftEvent;
import ec.ajneb97.otros.Utilidades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventario implements Listener {

    /**
     * Source of the messages file through getMessages and of the main config through getConfig;
     * each handler fetches both at the start of every click instead of keeping them in fields.
     */
    private EpicCraftings plugin;

    public Inventario(EpicCraftings plugin) {
        this.plugin = plugin;
    }

    /**
     * Every key directly under Config.Crafts, in the order getKeys(false) returns them. It is
     * refilled on each recipe click in the list, so the page arithmetic that slices it into
     * separados always works on the section's current keys.
     */
    ArrayList<String> keys = new ArrayList<>();
    /**
     * Recipe keys for the page of the last list click, or, during a craft, a one-element list
     * holding the crafting player's recipe. separados.get(pos) is the recipe every Config.Crafts
     * path below is built from, and checkearItems and removerItems read it too. Shared across
     * players, so its content is only meaningful within the click that has just set it.
     */
    ArrayList<String> separados = new ArrayList<>();
    /**
     * Index into separados of the recipe in use. A list click sets it from the clicked slot's
     * place among the 28 recipe slots and keeps the old value when the slot is not one of them; a
     * craft click sets it to 0.
     */
    int pos = 0;
    /**
     * Recipe key each player last opened in the recipe view, keyed by UUID. It is written only
     * when the view actually opens, after the permission check, and read by the craft button,
     * which does nothing for a player with no entry. Entries are overwritten but never removed in
     * this class.
     */
    private final Map<UUID, String> recetas = new HashMap<>();

    /**
     * Handles clicks in the paged recipe list. The title test comes first and leaves clicks in
     * other inventories untouched; after it, slots 36 and 44 turn pages, and a click on a recipe
     * item builds that recipe's view, with counts of what the clicker holds, and opens it. The
     * current page is read once and decides which keys the clicked slot maps to.
     */
    @EventHandler
    public void abrirInventarioMenu(InventoryClickEvent event) {

        FileConfiguration messages = plugin.getMessages();
        // Supplies the current page, page turns, the recipe-item test, the page total and the
        // configured menu items used below; a new instance is made on every click, before the
        // title test.
        CrearInventario ci = new CrearInventario(plugin);

        // The & colour codes are turned into real ones first, so that stripColor below can remove
        // them and the comparison is on plain text only.
        String pathInventory = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.craftMenuInventoryName"));
        String pathname = pathInventory;

        // With a template like '&8Crafts %current-page%/%total-pages%', splitting on % keeps
        // '§8Crafts ' as the name to look for; the open title has numbers where the placeholders
        // were, so the full template would never match. Only the part before the first % is kept,
        // whatever follows it.
        if(pathInventory.contains("%current-page%") || pathInventory.contains("%total-pages%")) {
            String[] pathInventorySplit = pathInventory.split("%");
            pathname = pathInventorySplit[0];
        }

        String pathnameM = ChatColor.stripColor(pathname);

        // Colour is stripped from both sides, and the test is contains rather than equals, so any
        // title that includes the plain prefix, such as 'Crafts 2/5' for the prefix 'Crafts ',
        // counts as the list. A click in any other inventory is left alone and not cancelled.
        if (!ChatColor.stripColor(event.getView().getTitle()).contains(pathnameM)) {
            return;
        }

        // An empty slot or an item without meta ends the click, cancelled, so only items with meta
        // can lead to a page turn or a recipe.
        if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) {
            event.setCancelled(true);
            return;
        }
        // A second guard for air and for clicks that have no slot type; the event is still
        // cancelled so nothing moves.
        if (event.getCurrentItem().getType() == Material.AIR || event.getSlotType() == null) {
            event.setCancelled(true);
            return;
        }
        // Every click that gets this far is cancelled before it acts, so the list never gives or
        // takes items however the click is handled below.
        event.setCancelled(true);
        // The page as CrearInventario reports it for this inventory and player; it sets the start
        // of the key slice below at 21 × (page − 1).
        int pagActual = ci.getCurrentPage(event.getInventory(), (Player) event.getWhoClicked());
        FileConfiguration config = plugin.getConfig();

        /* Paginación de los crafteos */
        if(event.getSlot() == 44 || event.getSlot() == 36) {

            // Slot 36 turns back a page: on page 1 the check 1 − 1 < 1 holds and the click does
            // nothing. Otherwise the list is redrawn in the same inventory with 2 as the last
            // argument, the value this class passes for a backward turn.
            if(event.getSlot() == 36) {
                if(ci.getCurrentPage(event.getInventory(), (Player) event.getWhoClicked()) - 1  < 1)
                    return;

                Player jugador = (Player) event.getWhoClicked();
                ci.menuPrincipal(jugador, event.getInventory(), 2);
            }
            else if(event.getSlot() == 44) {
                // Slot 44 turns forward only while the current page is below getTotalPages, so on
                // the last page the click is swallowed; the redraw passes 1, the value passed for
                // a forward turn.
                if(ci.getCurrentPage(event.getInventory(), (Player) event.getWhoClicked()) >= ci.getTotalPages())
                    return;

                Player jugador = (Player) event.getWhoClicked();
                ci.menuPrincipal(jugador, event.getInventory(), 1);
            }

            // A page-button click ends here even when the turn was refused, so slots 36 and 44 are
            // never read as recipe slots.
            return;
        }

        /* Abrir el crafteo específico para mostrar requerimientos e item resultante*/
        boolean EsInventario = ci.itemEnInventario(event.getCurrentItem(), event.getInventory(), (Player) event.getWhoClicked());
        // Only items that itemEnInventario accepts for this inventory and player open a recipe
        // view; any other item in the list is cancelled and ignored.
        if (EsInventario) {
            // keys is rebuilt from the config section on every recipe click, so its indices follow
            // the section's current key order.
            keys = new ArrayList<>();
            // rows will hold the list's recipe slots in order, turning a clicked slot into an
            // index into separados.
            ArrayList<Integer> rows = new ArrayList<>();
            for (String key : config.getConfigurationSection("Config.Crafts").getKeys(false))
                keys.add(key);

            separados = new ArrayList<>();
            int b = 0;

            // b is the index of the page's first key, 21 × (pagActual − 1): for page 3 the loop
            // reaches z == 3 and sets b = 42, and page 1 takes the else branch with 0.
            if (pagActual != 1) {
                for (int z = 1; z <= pagActual; z++) {
                    if (pagActual == z) {
                        b = 21 * (pagActual - 1);
                    }
                }
            } else
                b = 0;

            // Copies keys from b up to and including index 21 × pagActual, or to the end of keys:
            // page 1 gets indices 0 to 21 and page 2 gets 21 to 42. pos then counts from b, so
            // position 7 on page 2 picks keys[28].
            for (int i = b; i < keys.size(); i++) {
                separados.add(keys.get(i));
                if (i == (21 * pagActual))
                    break;
            }

            // Builds the slot list 10–16, 19–25, 28–34 and 37–43. At each border slot 17, 26, 35
            // and 44 the body bumps c once and the loop's c++ bumps it again, so the border and
            // the slot after it are both skipped; 28 slots result, indexed 0 to 27.
            for (int c = 10; c < 45; c++) {
                //Lineas de glass
                if (c == 17 || c == 26 || c == 35 || c == 44) {
                    c += 1;
                    continue;
                }

                rows.add(c);
            }

            // pos is the clicked slot's position in rows, e.g. slot 19 gives 7 and slot 28 gives
            // 14. A clicked slot outside rows leaves pos at whatever the previous click, by any
            // player, left there.
            if (rows.contains(event.getSlot()))
                pos = rows.indexOf(event.getSlot());

            // The recipe view: a 45-slot inventory with no holder, titled from
            // craftItemInventoryName, which is the title abrirInventarioCraft compares against
            // when deciding to handle a click.
            Inventory inv = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftItemInventoryName")));
            // The result id takes one of four forms: a material name, a numeric id, or either
            // followed by ':' and a data value, as in 'STONE:1'. The presence of ':' picks the
            // branch below.
            String id = config.getString("Config.Crafts." + separados.get(pos) + ".id");
            int IDint = 0;
            int DataValue = 0;
            String[] idsplit;
            // getStringList gives an empty list when lore, enchants or hide-flags are absent, so
            // their loops below simply do nothing.
            List<String> lore = config.getStringList("Config.Crafts." + separados.get(pos) + ".lore");
            List<String> enchants = config.getStringList("Config.Crafts." + separados.get(pos) + ".enchants");
            List<String> flags = config.getStringList("Config.Crafts." + separados.get(pos) + ".hide-flags");
            if (!lore.isEmpty()) {
                for (int i = 0; i < lore.size(); i++) {
                    // Each lore line has & codes translated and %player% replaced by the clicker's
                    // name; the list is changed in place and becomes the result's lore.
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)).replaceAll("%player%", event.getWhoClicked().getName()));
                }
            }
            // The shown result carries the recipe's amount as its stack size, 1 when no amount is
            // set, so the view shows how many one craft yields.
            String pathamount = "Config.Crafts." + separados.get(pos) + ".amount";
            int pathamountInt = 1;
            if (config.contains(pathamount)) {
                pathamountInt = Integer.valueOf(config.getString(pathamount));
            }
            // With a data value the text splits into the id before ':' and the data value after
            // it, which becomes the stack's durability as a short; 'STONE:1' gives material STONE
            // with durability 1.
            if (id.contains(":")) {
                idsplit = id.split(":");
                DataValue = Integer.valueOf(idsplit[1]);
                // The name lookup runs first for both kinds of id. For a name, Integer.valueOf
                // below throws NumberFormatException and the catch builds the stack from this
                // Material; for a numeric id the int-id constructor is used and this lookup plays
                // no part.
                Material mat = Material.getMaterial(idsplit[0].toUpperCase());
                ItemStack crafteos = null;
                try {
                    IDint = Integer.valueOf(idsplit[0]);
                    crafteos = new ItemStack(IDint, pathamountInt, (short) DataValue);
                } catch (NumberFormatException e) {
                    crafteos = new ItemStack(mat, pathamountInt, (short) DataValue);
                }
                String unbreakablepath = "Config.Crafts." + separados.get(pos) + ".unbreakable";
                // getItemMeta returns a copy, so every change below goes onto crafteosMeta and is
                // stored with setItemMeta before the unbreakable step. The display name is the
                // configured name, coloured and with %player% replaced, or the material's enum
                // name when none is set, so the shown result always has a name.
                ItemMeta crafteosMeta = crafteos.getItemMeta();
                if (config.contains("Config.Crafts." + separados.get(pos) + ".name")) {
                    crafteosMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Crafts." + separados.get(pos) + ".name"))
                            .replaceAll("%player%", event.getWhoClicked().getName()));
                } else
                    crafteosMeta.setDisplayName(crafteos.getType() + "");
                crafteosMeta.setLore(lore);
                // Each enchants entry is 'NAME;level', e.g. 'DURABILITY;3'. Enchantment.getByName
                // resolves the name, and addEnchant's true lets a level above the normal maximum
                // through.
                for (int i = 0; i < enchants.size(); i++) {
                    String[] split = enchants.get(i).split(";");
                    int level = Integer.valueOf(split[1]);
                    crafteosMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                }
                // Each hide-flags entry must be an ItemFlag constant name as written, because
                // valueOf is case-sensitive and throws on any other text.
                for (int i = 0; i < flags.size(); i++) {
                    crafteosMeta.addItemFlags(ItemFlag.valueOf(flags.get(i)));
                }
                // The meta is stored before setUnbreakable, which receives the finished stack and
                // returns the stack used from then on.
                crafteos.setItemMeta(crafteosMeta);
                // Unbreakable applies only when the setting's string is exactly 'true'; any other
                // value leaves the stack as built.
                if (config.contains(unbreakablepath)) {
                    if (config.getString(unbreakablepath).equals("true")) {

                        Utilidades u = new Utilidades();
                        crafteos = u.setUnbreakable((Player) event.getWhoClicked(), crafteos);

                    }
                }
                // Slot 19 holds the result; the decorative frame below leaves it alone.
                inv.setItem(19, crafteos);
            } else {
                // Same as above without a data value: the stack gets the id and amount only, and
                // durability stays at the constructor's default.
                Material mat = Material.getMaterial(id.toUpperCase());
                ItemStack crafteos = null;
                try {
                    IDint = Integer.valueOf(id);
                    crafteos = new ItemStack(IDint, pathamountInt);
                } catch (NumberFormatException e) {
                    crafteos = new ItemStack(mat, pathamountInt);
                }
                // From here name, lore, enchantments, hide flags and the unbreakable setting are
                // applied exactly as in the data-value branch.
                String unbreakablepath = "Config.Crafts." + separados.get(pos) + ".unbreakable";
                ItemMeta crafteosMeta = crafteos.getItemMeta();
                if (config.contains("Config.Crafts." + separados.get(pos) + ".name")) {
                    crafteosMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Crafts." + separados.get(pos) + ".name"))
                            .replaceAll("%player%", event.getWhoClicked().getName()));
                } else
                    crafteosMeta.setDisplayName(crafteos.getType() + "");
                crafteosMeta.setLore(lore);
                for (int i = 0; i < enchants.size(); i++) {
                    String[] split = enchants.get(i).split(";");
                    int level = Integer.valueOf(split[1]);
                    crafteosMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                }
                for (int i = 0; i < flags.size(); i++) {
                    crafteosMeta.addItemFlags(ItemFlag.valueOf(flags.get(i)));
                }
                crafteos.setItemMeta(crafteosMeta);
                if (config.contains(unbreakablepath)) {
                    if (config.getString(unbreakablepath).equals("true")) {

                        Utilidades u = new Utilidades();
                        crafteos = u.setUnbreakable((Player) event.getWhoClicked(), crafteos);

                    }
                }
                inv.setItem(19, crafteos);
            }

            /* Vidrios atras y items para acciones */
            ItemStack decorativoStack = ci.getID("Config.decorative-menu-item",  "");
            // The frame covers the top row 0–8, the left column 0, 9, 18, 27, 36, the border slots
            // 17, 26, 35, the column 11, 20, 29 between result and requirements, and 37–44. Left
            // free are 10, 28, the requirement slots 12–16, 21–25 and 30–34, and 19 for the
            // result; 36 and 41 are overwritten just below.
            for(int i = 0; i < 45; i++) {
                if(i >= 0 && i < 9)
                    inv.setItem(i, decorativoStack);
                else if(i % 9 == 0)
                    inv.setItem(i, decorativoStack);
                else if(i == 17 || i == 26 || i == 35 || i == 11 || i == 29 || i == 20)
                    inv.setItem(i, decorativoStack);
                else if(i >= 37 && i < 45)
                    inv.setItem(i, decorativoStack);
            }

            // Back button at 36 and craft button at 41; abrirInventarioCraft acts on exactly these
            // two slots of the view.
            ItemStack page = ci.getID("Config.menu-page-item", "Messages.back-to-menu");
            ItemStack craftItem = ci.getID("Config.click-to-craft-item", "Messages.clickToCraftItem");
            inv.setItem(36, page);
            inv.setItem(41, craftItem);


            // Each requires entry splits on ';' into id, amount, an optional name, optional lore
            // lines, and parts containing 'ENCHANTS:'. For
            // 'DIAMOND;3;&bGem;&7Shiny;ENCHANTS:DURABILITY,2' the requirement is 3 diamonds named
            // Gem, with lore Shiny and DURABILITY at level 2. Any part containing 'ENCHANTS:' is
            // read only as enchantments, never as name or lore.
            List<String> crafts = config.getStringList("Config.Crafts." + separados.get(pos) + ".requires");
            // c is the next requirement slot, starting at 12; the step at the end of the loop
            // skips the frame between rows.
            int c = 12;
            for (int i = 0; i < crafts.size(); i++) {
                String[] separation = crafts.get(i).split(";");
                // IDint and DataValue are the same variables the result used, so they are reset
                // for each requirement.
                IDint = 0;
                DataValue = 0;
                ItemStack stack = null;
                ItemMeta Meta = null;
                // separation[1] is the required amount; the same variable is later overwritten
                // with the coloured count the player holds.
                String cantidadString = separation[1];
                String nombreString = "";
                // A third part names the requirement unless it is the enchantment part; otherwise
                // nombreString stays empty and no name is set.
                if (separation.length > 2) {
                    if (!separation[2].contains("ENCHANTS:")) {
                        nombreString = separation[2];
                    }
                }
                // A non-numeric amount throws NumberFormatException here, before any stack exists.
                Integer cantidad = Integer.valueOf(cantidadString);
                // Same id and data-value parsing as for the result, with the required amount as
                // stack size.
                if (separation[0].contains(":")) {
                    idsplit = separation[0].split(":");
                    DataValue = Integer.valueOf(idsplit[1]);
                    Material mat = Material.getMaterial(idsplit[0].toUpperCase());
                    try {
                        IDint = Integer.valueOf(idsplit[0]);
                        stack = new ItemStack(IDint, cantidad, (short) DataValue);
                    } catch (NumberFormatException e) {
                        stack = new ItemStack(mat, cantidad, (short) DataValue);
                    }
                    Meta = stack.getItemMeta();
                } else {
                    Material mat = Material.getMaterial(separation[0].toUpperCase());
                    try {
                        IDint = Integer.valueOf(separation[0]);
                        stack = new ItemStack(IDint, cantidad);
                    } catch (NumberFormatException e) {
                        stack = new ItemStack(mat, cantidad);
                    }
                    Meta = stack.getItemMeta();
                }
                // As in the craft check, the hide flags are added only when the setting is exactly
                // "true", the value that also switches the counting below to field-by-field matching.
                if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                        config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                    Meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    Meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                    Meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                    Meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                    Meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                    Meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                }
                // loreString gathers the configured lore; when lore exists the count lines are
                // appended after it, otherwise the count lines alone become the lore.
                List<String> loreString = new ArrayList<>();

                // More than three parts means lore lines may exist: with 5 parts, indices 3 and 4
                // are lore candidates, and any of them containing 'ENCHANTS:' is left out.
                if (separation.length > 3) {
                    for (int a = 3; a < separation.length; a++) {
                        if (!separation[a].contains("ENCHANTS:"))
                            loreString.add(ChatColor.translateAlternateColorCodes('&', separation[a]));
                    }

                    List<String> loreItem = messages.getStringList("Messages.required-item-lore");

                    // Lore, name and enchantments all reach the stack before counting, because the
                    // count compares inventory items with this meta; the count lines are appended
                    // only after counting, so they never take part in a match.
                    Meta.setLore(loreString);
                    // The name uses the same 'ENCHANTS:' test as at the top of the loop, so an
                    // enchantment part in third place leaves the requirement unnamed.
                    if (separation.length > 2) {
                        if (!separation[2].contains("ENCHANTS:")) {
                            Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombreString));
                        }
                    }

                    stack.setItemMeta(Meta);
                    // Each 'ENCHANTS:' part splits on ':' and every piece after the first is
                    // 'NAME,level'; 'ENCHANTS:DURABILITY,2:LUCK,1' adds two enchantments.
                    for (int a = 0; a < separation.length; a++) {
                        if (separation[a].contains("ENCHANTS:")) {
                            String[] encantamientos = separation[a].split(":");
                            for (int e = 1; e < encantamientos.length; e++) {
                                String[] split = encantamientos[e].split(",");
                                int level = Integer.valueOf(split[1]);
                                Meta.addEnchant(Enchantment.getByName(split[0]), level, true);
                            }
                        }
                    }

                    // The meta is stored again because the enchantments were added after the
                    // previous setItemMeta and getItemMeta only handed out a copy.
                    stack.setItemMeta(Meta);
                    Player jugador = (Player) event.getWhoClicked();
                    // The count reads the array that getContents returns; empty slots are null and
                    // are skipped by every branch.
                    ItemStack[] inventory = jugador.getInventory().getContents();

                    int itemAmount = 0;
                    // In flag mode a slot with meta counts when type and durability equal the
                    // requirement's and each of the slot's own name, lore and enchantments, where
                    // it has one, equals the requirement's; parts the slot lacks are not compared.
                    // A requirement named Gem with lore Shiny is matched by a slot named Gem with
                    // lore Shiny, or by a plain unnamed item of the same type, but not by one with
                    // other lore. A slot without meta matches on type and durability alone.
                    // Otherwise isSimilar decides.
                    for (int a = 0; a < inventory.length; a++) {
                        if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                                config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                            if (inventory[a] != null && inventory[a].hasItemMeta()) {
                                if (inventory[a].getItemMeta().hasDisplayName()) {
                                    // Names compare after colour translation on both sides, since
                                    // the requirement's name had its & codes translated.
                                    if (inventory[a].getItemMeta().getDisplayName().equals(stack.getItemMeta().getDisplayName())) {
                                        if (inventory[a].getItemMeta().hasLore()) {
                                            // Lore must be equal line for line, in order and with
                                            // colour codes included.
                                            if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                                if (inventory[a].getItemMeta().hasEnchants()) {
                                                    // Enchantment maps must be equal: the same
                                                    // enchantments at the same levels, so a slot with
                                                    // one extra enchantment is not counted.
                                                    if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                        if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                && inventory[a].getDurability() == stack.getDurability()) {
                                                            // Durability holds the data value, so a requirement
                                                            // 'STONE:1' counts only stacks with durability 1;
                                                            // without a data value it counts only durability 0,
                                                            // so a worn tool does not match.
                                                            itemAmount += inventory[a].getAmount();
                                                        }
                                                    }
                                                } else {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        itemAmount += inventory[a].getAmount();
                                                    }
                                                }
                                            }
                                        } else {
                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        itemAmount += inventory[a].getAmount();
                                                    }
                                                }
                                            } else {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    itemAmount += inventory[a].getAmount();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // An unnamed slot skips the name test; its lore and
                                    // enchantments, where present, are compared the same way.
                                    if (inventory[a].getItemMeta().hasLore()) {
                                        if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        itemAmount += inventory[a].getAmount();
                                                    }
                                                }
                                            } else {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    itemAmount += inventory[a].getAmount();
                                                }
                                            }
                                        }
                                    } else {
                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    itemAmount += inventory[a].getAmount();
                                                }
                                            }
                                        } else {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                itemAmount += inventory[a].getAmount();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A slot with no meta counts on type and durability alone,
                                // whatever name, lore or enchantments the requirement has.
                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                        && inventory[a].getDurability() == stack.getDurability()) {
                                    itemAmount += inventory[a].getAmount();
                                }
                            }
                        } else {
                            // Without flag mode, isSimilar compares type, durability and the whole
                            // meta, ignoring only the stack size, so a name, lore, enchantment or
                            // flag that differs stops a match.
                            if (inventory[a] != null && inventory[a].isSimilar(stack)) {
                                itemAmount += inventory[a].getAmount();
                            }
                        }
                    }

                    // Both numbers are coloured by state: none held is red, at least the required
                    // amount is green, some but too few is yellow. For a need of 3, holding 0
                    // shows red, 2 yellow and 5 green.
                    String itemAmountString = "";
                    if (itemAmount == 0) {
                        cantidadString = ChatColor.RED + "" + itemAmount;
                        itemAmountString = ChatColor.RED + "" + stack.getAmount();
                    } else {
                        if (itemAmount >= stack.getAmount()) {
                            cantidadString = ChatColor.GREEN + "" + itemAmount;
                            itemAmountString = ChatColor.GREEN + "" + stack.getAmount();
                        } else {
                            cantidadString = ChatColor.YELLOW + "" + itemAmount;
                            itemAmountString = ChatColor.YELLOW + "" + stack.getAmount();
                        }
                    }
                    // A blank line separates the configured lore from the count lines.
                    loreString.add("");
                    for (int a = 0; a < loreItem.size(); a++) {
                        loreString.add(ChatColor.translateAlternateColorCodes('&', loreItem.get(a)).replaceAll("%items-needed%",
                                itemAmountString).replaceAll("%items-you-have%", cantidadString));
                    }

                    // Only now does the shown stack gain the count lines, after the count that
                    // compared against its lore.
                    Meta.setLore(loreString);
                    stack.setItemMeta(Meta);
                } else {


                    // Without lore lines the name and enchantments are set the same way, and the
                    // filled template becomes the whole lore.
                    if (separation.length > 2) {
                        if (!separation[2].contains("ENCHANTS:")) {
                            Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombreString));
                        }
                    }

                    for (int a = 0; a < separation.length; a++) {
                        if (separation[a].contains("ENCHANTS:")) {
                            String[] encantamientos = separation[a].split(":");
                            for (int e = 1; e < encantamientos.length; e++) {
                                String[] split = encantamientos[e].split(",");
                                int level = Integer.valueOf(split[1]);
                                Meta.addEnchant(Enchantment.getByName(split[0]), level, true);
                            }
                        }
                    }
                    // The stack has no lore while counting in this branch, so in flag mode a slot
                    // with any lore fails the lore comparison, since a list never equals null, and
                    // is not counted.
                    stack.setItemMeta(Meta);
                    Player jugador = (Player) event.getWhoClicked();
                    ItemStack[] inventory = jugador.getInventory().getContents();

                    int itemAmount = 0;
                    for (int a = 0; a < inventory.length; a++) {
                        if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                                config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                            if (inventory[a] != null && inventory[a].hasItemMeta()) {
                                if (inventory[a].getItemMeta().hasDisplayName()) {
                                    if (inventory[a].getItemMeta().getDisplayName().equals(stack.getItemMeta().getDisplayName())) {
                                        if (inventory[a].getItemMeta().hasLore()) {
                                            if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                                if (inventory[a].getItemMeta().hasEnchants()) {
                                                    if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                        if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                && inventory[a].getDurability() == stack.getDurability()) {
                                                            itemAmount += inventory[a].getAmount();
                                                        }
                                                    }
                                                } else {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        itemAmount += inventory[a].getAmount();
                                                    }
                                                }
                                            }
                                        } else {
                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        itemAmount += inventory[a].getAmount();
                                                    }
                                                }
                                            } else {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    itemAmount += inventory[a].getAmount();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (inventory[a].getItemMeta().hasLore()) {
                                        if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        itemAmount += inventory[a].getAmount();
                                                    }
                                                }
                                            } else {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    itemAmount += inventory[a].getAmount();
                                                }
                                            }
                                        }
                                    } else {
                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    itemAmount += inventory[a].getAmount();
                                                }
                                            }
                                        } else {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                itemAmount += inventory[a].getAmount();
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                        && inventory[a].getDurability() == stack.getDurability()) {
                                    itemAmount += inventory[a].getAmount();
                                }
                            }
                        } else {
                            if (inventory[a] != null && inventory[a].isSimilar(stack)) {
                                itemAmount += inventory[a].getAmount();
                            }
                        }
                    }

                    String itemAmountString = "";
                    if (itemAmount == 0) {
                        cantidadString = ChatColor.RED + "" + itemAmount;
                        itemAmountString = ChatColor.RED + "" + stack.getAmount();
                    } else {
                        if (itemAmount >= stack.getAmount()) {
                            cantidadString = ChatColor.GREEN + "" + itemAmount;
                            itemAmountString = ChatColor.GREEN + "" + stack.getAmount();
                        } else {
                            cantidadString = ChatColor.YELLOW + "" + itemAmount;
                            itemAmountString = ChatColor.YELLOW + "" + stack.getAmount();
                        }
                    }
                    // The template list is filled in place, without the blank separator used when
                    // lore exists.
                    List<String> loreItem = messages.getStringList("Messages.required-item-lore");
                    for (int a = 0; a < loreItem.size(); a++) {
                        loreItem.set(a, ChatColor.translateAlternateColorCodes('&', loreItem.get(a)).replaceAll("%items-needed%",
                                itemAmountString).replaceAll("%items-you-have%", cantidadString));
                    }


                    Meta.setLore(loreItem);
                    stack.setItemMeta(Meta);
                }

                // At the end of each row c jumps past the frame: after 12–16 it goes from 17 to
                // 21, after 21–25 from 26 to 30. The break after i == 14 stops at the fifteenth
                // requirement, the number of free slots 12–16, 21–25 and 30–34; later entries are
                // not shown.
                if (c == 17 || c == 26)
                    c += 4;
                inv.setItem(c, stack);
                c++;

                if (i == 14)
                    break;
            }

            /* Permisos de abrir el crafteo */
            if(config.contains("Config.Crafts." + separados.get(pos) + ".permission") ) {
                // A recipe with a permission opens only for players who hold it or are operators.
                // A refused player gets noCraftPermissions, no view opens and recetas keeps its
                // earlier entry.
                String permission = config.getString("Config.Crafts." + separados.get(pos) + ".permission");
                if(!event.getWhoClicked().hasPermission(permission) && !event.getWhoClicked().isOp()) {
                    String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix")) + " ";
                    event.getWhoClicked().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.noCraftPermissions")));
                    return;
                }

                // The key is stored before the view opens so the craft button there can look it
                // up.
                recetas.put(event.getWhoClicked().getUniqueId(), separados.get(pos));
                event.getWhoClicked().openInventory(inv);
                return;
            }

            // Recipes without a permission open for everyone and record the key in the same way.
            recetas.put(event.getWhoClicked().getUniqueId(), separados.get(pos));
            event.getWhoClicked().openInventory(inv);
        }

    }

    /**
     * Handles clicks in the recipe view, matched by its exact title ignoring case and colour. Slot
     * 36 returns to the list and slot 41 crafts the recipe recorded in recetas for this player. A
     * craft goes: rebuild the requirement stacks, count each in the inventory, require every count
     * to reach its amount and one free slot, snapshot the inventory, remove, fire the event, add
     * the result, then redraw the view with fresh counts.
     */
    @EventHandler
    public void abrirInventarioCraft(InventoryClickEvent event) {

        FileConfiguration messages = plugin.getMessages();
        FileConfiguration config = plugin.getConfig();

        // The coloured prefix plus a space, placed before every chat message this handler sends.
        String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix")) + " ";
        Player jugador = (Player) event.getWhoClicked();

        // The view title with & codes translated, so stripColor can reduce both sides to plain
        // text.
        String pathname = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftItemInventoryName"));
        String pathnameM = ChatColor.stripColor(pathname);

        // An exact match ignoring case, unlike the list's contains test, because the view title
        // has no placeholders; other clicks pass through uncancelled.
        if (!ChatColor.stripColor(event.getView().getTitle()).equalsIgnoreCase(pathnameM))
            return;

        // Same guards as in the list: an empty or meta-less click is cancelled and ignored.
        if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) {
            event.setCancelled(true);
            return;
        }
        if (event.getCurrentItem().getType() == Material.AIR || event.getSlotType() == null) {
            event.setCancelled(true);
            return;
        }

        event.setCancelled(true);

        // Back button: hands over to menuPrincipal with a null inventory and 0, the call this
        // class uses to leave the view.
        if (event.getSlot() == 36) {
            CrearInventario ci = new CrearInventario(plugin);
            ci.menuPrincipal(jugador, null, 0);
            return;
        }

        if (event.getSlot() == 41) {

            // The recipe comes from recetas rather than separados and pos, because those were last
            // set by whichever player clicked a list.
            String receta = recetas.get(jugador.getUniqueId());
            if (receta == null)
                return;
            // separados and pos are reset to this single recipe since checkearItems and
            // removerItems read the recipe through separados.get(pos).
            separados = new ArrayList<>();
            separados.add(receta);
            pos = 0;

            // The requirement stacks are rebuilt the way the view built them before its count, so
            // the same matching rules give the same result; the count lines are not added here.
            List<String> crafts = config.getStringList("Config.Crafts." + separados.get(pos) + ".requires");
            ArrayList<ItemStack> stacks = new ArrayList<>();
            // One 'true' or 'false' per requirement, in order; the craft goes on only if every
            // entry is 'true'.
            String[] puedeSerCrafteado = new String[crafts.size()];
            for (int i = 0; i < crafts.size(); i++) {
                String[] separation = crafts.get(i).split(";");
                String[] idsplit;
                int IDint = 0;
                int DataValue = 0;
                ItemStack stack = null;
                String cantidadString = separation[1];
                String nombreString = "";
                if (separation.length > 2) {
                    if (!separation[2].contains("ENCHANTS:")) {
                        nombreString = separation[2];
                    }
                }
                Integer cantidad = Integer.valueOf(cantidadString);
                if (separation[0].contains(":")) {
                    idsplit = separation[0].split(":");
                    DataValue = Integer.valueOf(idsplit[1]);
                    Material mat = Material.getMaterial(idsplit[0].toUpperCase());
                    try {
                        IDint = Integer.valueOf(idsplit[0]);
                        stack = new ItemStack(IDint, cantidad, (short) DataValue);
                    } catch (NumberFormatException e) {
                        stack = new ItemStack(mat, cantidad, (short) DataValue);
                    }
                } else {
                    Material mat = Material.getMaterial(separation[0].toUpperCase());
                    try {
                        IDint = Integer.valueOf(separation[0]);
                        stack = new ItemStack(IDint, cantidad);
                    } catch (NumberFormatException e) {
                        stack = new ItemStack(mat, cantidad);
                    }
                }
                // Here the hide flags are stored first; name, lore and enchantments go on the same
                // meta object afterwards and are stored together after the enchantment loop.
                ItemMeta itemMeta = stack.getItemMeta();
                if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                        config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                    itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                    itemMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                    itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                    itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                    itemMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                    itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                }
                stack.setItemMeta(itemMeta);
                if (separation.length > 2) {
                    if (!separation[2].contains("ENCHANTS:")) {
                        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombreString));
                    }
                }
                // Lore is set only with more than three parts; otherwise the stack has no lore,
                // just as in the view's count.
                if (separation.length > 3) {
                    List<String> loreString = new ArrayList<>();
                    for (int a = 3; a < separation.length; a++) {
                        if (!separation[a].contains("ENCHANTS:"))
                            loreString.add(separation[a]);
                    }

                    // Colour codes are translated in a second pass over the gathered lines, giving
                    // the same lore the view compared with.
                    for (int a = 0; a < loreString.size(); a++) {
                        loreString.set(a, ChatColor.translateAlternateColorCodes('&', loreString.get(a)));
                    }

                    itemMeta.setLore(loreString);
                }
                // Enchantment parts anywhere in the entry are applied, as in the view.
                for (int a = 0; a < separation.length; a++) {
                    if (separation[a].contains("ENCHANTS:")) {
                        String[] encantamientos = separation[a].split(":");
                        for (int e = 1; e < encantamientos.length; e++) {
                            String[] split = encantamientos[e].split(",");
                            int level = Integer.valueOf(split[1]);
                            itemMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                        }
                    }
                }
                // This store makes name, lore and enchantments part of the stack that is counted,
                // checked and removed.
                stack.setItemMeta(itemMeta);

                ItemStack[] inventory = jugador.getInventory().getContents();
                int amount = 0;

                // Same counting rules and same requirement meta as the view, so a requirement
                // shown green there is met here unless the inventory changed in between.
                for (int a = 0; a < inventory.length; a++) {
                    if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                            config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                        if (inventory[a] != null && inventory[a].hasItemMeta()) {
                            if (inventory[a].getItemMeta().hasDisplayName()) {
                                if (inventory[a].getItemMeta().getDisplayName().equals(stack.getItemMeta().getDisplayName())) {
                                    if (inventory[a].getItemMeta().hasLore()) {
                                        if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                        amount += inventory[a].getAmount();
                                                    }
                                                }
                                            } else {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    amount += inventory[a].getAmount();
                                                }
                                            }
                                        }
                                    } else {
                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    amount += inventory[a].getAmount();
                                                }
                                            }
                                        } else {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                amount += inventory[a].getAmount();
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (inventory[a].getItemMeta().hasLore()) {
                                    if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                    amount += inventory[a].getAmount();
                                                }
                                            }
                                        } else {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                amount += inventory[a].getAmount();
                                            }
                                        }
                                    }
                                } else {
                                    if (inventory[a].getItemMeta().hasEnchants()) {
                                        if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                amount += inventory[a].getAmount();
                                            }
                                        }
                                    } else {
                                        if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                && inventory[a].getDurability() == stack.getDurability()) {
                                            amount += inventory[a].getAmount();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                    && inventory[a].getDurability() == stack.getDurability()) {
                                amount += inventory[a].getAmount();
                            }
                        }
                    } else {
                        if (inventory[a] != null && inventory[a].isSimilar(stack)) {
                            amount += inventory[a].getAmount();
                        }
                    }
                }

                // A requirement of 3 is met by 3 or more matching items across any number of
                // slots, such as stacks of 2 and 1.
                if (amount >= stack.getAmount()) {
                    puedeSerCrafteado[i] = "true";
                } else {
                    puedeSerCrafteado[i] = "false";
                }

                // Every requirement stack, met or not, is kept in order; removerItems works on
                // these exact objects.
                stacks.add(stack);
            }
            // size counts met requirements; with no requires entries both it and the array length
            // are 0, so the craft proceeds.
            int size = 0;
            for (int i = 0; i < puedeSerCrafteado.length; i++) {
                if (puedeSerCrafteado[i].equals("true")) {
                    size += 1;
                }
            }
            // name is the configured result name, coloured and with %player% replaced, or empty
            // when none is set; it goes on the item and into the success message.
            String name = "";
            if (config.contains("Config.Crafts." + separados.get(pos) + ".name"))
                name = ChatColor.translateAlternateColorCodes('&', config.getString("Config.Crafts." + separados.get(pos) + ".name"))
                        .replaceAll("%player%", event.getWhoClicked().getName());
            // Every requirement met: build the result to give.
            if (size == puedeSerCrafteado.length) {
                String id = config.getString("Config.Crafts." + separados.get(pos) + ".id");
                int IDint = 0;
                int DataValue = 0;
                String[] idsplit;
                // The given result is built with a stack size of 1 and gets a display name only
                // when one is configured, with no fallback to the type name as in the view; the
                // amount setting is applied by adding it repeatedly.
                ItemStack item = null;
                List<String> lore = config.getStringList("Config.Crafts." + separados.get(pos) + ".lore");
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)).replaceAll("%player%", event.getWhoClicked().getName()));
                }
                List<String> enchants = config.getStringList("Config.Crafts." + separados.get(pos) + ".enchants");
                List<String> flags = config.getStringList("Config.Crafts." + separados.get(pos) + ".hide-flags");
                if (id.contains(":")) {
                    idsplit = id.split(":");
                    DataValue = Integer.valueOf(idsplit[1]);
                    Material mat = Material.getMaterial(idsplit[0].toUpperCase());
                    try {
                        IDint = Integer.valueOf(idsplit[0]);
                        item = new ItemStack(IDint, 1, (short) DataValue);
                    } catch (NumberFormatException e) {
                        item = new ItemStack(mat, 1, (short) DataValue);
                    }
                    // Lore, name, enchantments, hide flags and unbreakable are applied as for the
                    // view's result.
                    String unbreakablepath = "Config.Crafts." + separados.get(pos) + ".unbreakable";
                    ItemMeta itemMeta = item.getItemMeta();
                    itemMeta.setLore(lore);
                    if (config.contains("Config.Crafts." + separados.get(pos) + ".name"))
                        itemMeta.setDisplayName(name);

                    for (int i = 0; i < enchants.size(); i++) {
                        String[] split = enchants.get(i).split(";");
                        int level = Integer.valueOf(split[1]);
                        itemMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                    }
                    for (int i = 0; i < flags.size(); i++) {
                        itemMeta.addItemFlags(ItemFlag.valueOf(flags.get(i)));
                    }
                    item.setItemMeta(itemMeta);
                    if (config.contains(unbreakablepath)) {
                        if (config.getString(unbreakablepath).equals("true")) {

                            Utilidades u = new Utilidades();
                            item = u.setUnbreakable(jugador, item);

                        }
                    }
                } else {
                    // Without a data value the constructors without an amount give a stack of 1.
                    Material mat = Material.getMaterial(id.toUpperCase());
                    try {
                        IDint = Integer.valueOf(id);
                        item = new ItemStack(IDint);
                    } catch (NumberFormatException e) {
                        item = new ItemStack(mat);
                    }
                    String unbreakablepath = "Config.Crafts." + separados.get(pos) + ".unbreakable";
                    ItemMeta itemMeta = item.getItemMeta();
                    itemMeta.setLore(lore);
                    if (config.contains("Config.Crafts." + separados.get(pos) + ".name"))
                        itemMeta.setDisplayName(name);
                    for (int i = 0; i < enchants.size(); i++) {
                        String[] split = enchants.get(i).split(";");
                        int level = Integer.valueOf(split[1]);
                        itemMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                    }
                    for (int i = 0; i < flags.size(); i++) {
                        itemMeta.addItemFlags(ItemFlag.valueOf(flags.get(i)));
                    }
                    item.setItemMeta(itemMeta);
                    if (config.contains(unbreakablepath)) {
                        if (config.getString(unbreakablepath).equals("true")) {

                            Utilidades u = new Utilidades();
                            item = u.setUnbreakable(jugador, item);

                        }
                    }
                }
                // One empty slot must exist before anything is removed; room for every copy of the
                // result is checked again while adding.
                if (jugador.getInventory().firstEmpty() != -1) {
                    // A copy of the inventory, put back when the craft stops after removal.
                    ItemStack[] antes = jugador.getInventory().getContents().clone();
                    // Each ItemStack is cloned as well, because cloning the array only copies
                    // references; the snapshot needs separate objects so that later changes to the
                    // live items do not reach it.
                    for (int i = 0; i < antes.length; i++)
                        antes[i] = antes[i] == null ? null : antes[i].clone();
                    // "pasa" means the requirements were removed. "left" or "armor" means one was
                    // held in the off hand or worn, and nothing was taken. "falta" means one could
                    // not be taken in full.
                    String pasa = removerItems(stacks, config, jugador);
                    // Any result other than 'pasa' leads to the messages in the else branch.
                    if (pasa.equals("pasa")) {

                        // Listeners receive the player and the recipe key. Cancelling puts the
                        // inventory back and stops here, before any result is given.
                        EpicCraftingsCraftEvent epicEvent = new EpicCraftingsCraftEvent(jugador, separados.get(pos));
                        plugin.getServer().getPluginManager().callEvent(epicEvent);
                        if (epicEvent.isCancelled()) {
                            // Each saved slot is written back by index, null included, so removed
                            // requirements return and nothing else is given.
                            for (int i = 0; i < antes.length; i++)
                                jugador.getInventory().setItem(i, antes[i]);
                            return;
                        }
                        // pathamountInt also fills %amount% in the success message; without an
                        // amount setting it stays 1.
                        String pathamount = "Config.Crafts." + separados.get(pos) + ".amount";
                        int pathamountInt = 1;
                        if (config.contains(pathamount)) {
                            // amount must parse as an integer. With amount 3, the single result
                            // item is added three times, and addItem stacks it where it can. If
                            // one does not fit, the inventory is put back and the craft refused.
                            pathamountInt = Integer.valueOf(config.getString(pathamount));
                            for (int i = 0; i < pathamountInt; i++) {
                                if (!jugador.getInventory().addItem(item).isEmpty()) {
                                    for (int a = 0; a < antes.length; a++)
                                        jugador.getInventory().setItem(a, antes[a]);
                                    jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftInventoryFull")));
                                    return;
                                }
                            }
                        } else {
                            // Without an amount setting one item is added, and the empty slot
                            // checked above has room for it.
                            jugador.getInventory().addItem(item);
                        }
                        // A firework appears at the player only when Config.firework-on-craft
                        // reads 'true': a yellow ball fading to aqua with power 0, the shortest
                        // flight.
                        String pathfirework = config.getString("Config.firework-on-craft");
                        if (pathfirework.equals("true")) {
                            Firework fw = (Firework) jugador.getWorld().spawnEntity(jugador.getLocation(), EntityType.FIREWORK);
                            FireworkMeta fwm = fw.getFireworkMeta();
                            FireworkEffect.Type type = FireworkEffect.Type.BALL;
                            Color c1 = Color.YELLOW;
                            Color c2 = Color.AQUA;
                            FireworkEffect efecto = FireworkEffect.builder().withColor(c1).withFade(c2).with(type).build();
                            fwm.addEffect(efecto);
                            fwm.setPower(0);
                            fw.setFireworkMeta(fwm);
                        }
                        // %item-name% is the configured name, or the material's enum name when the
                        // recipe has none; %amount% is the amount setting or 1.
                        if (config.contains("Config.Crafts." + separados.get(pos) + ".name"))
                            jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftSuccessful"))
                                    .replaceAll("%item-name%", name).replaceAll("%amount%", pathamountInt + ""));
                        else
                            jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftSuccessful"))
                                    .replaceAll("%item-name%", item.getType() + "").replaceAll("%amount%", pathamountInt + ""));
                        /* Inventario item crafteado*/

                        Inventory inv = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftItemInventoryName")));
                        // After a craft the view is built again with the same layout as in
                        // abrirInventarioMenu and opened, so the requirement counts show the
                        // inventory after removal.
                        id = config.getString("Config.Crafts." + separados.get(pos) + ".id");
                        IDint = 0;
                        DataValue = 0;
                        // pathamountInt is read again so the shown result has the amount as its
                        // stack size, as in the first view.
                        pathamountInt = 1;

                        if (config.contains(pathamount))
                            pathamountInt = Integer.valueOf(config.getString(pathamount));

                        if (id.contains(":")) {
                            idsplit = id.split(":");
                            DataValue = Integer.valueOf(idsplit[1]);
                            // The lore list reused below was already coloured and had %player%
                            // replaced when the given item was built.
                            Material mat = Material.getMaterial(idsplit[0].toUpperCase());
                            ItemStack crafteos = null;
                            try {
                                IDint = Integer.valueOf(idsplit[0]);
                                crafteos = new ItemStack(IDint, pathamountInt, (short) DataValue);
                            } catch (NumberFormatException e) {
                                crafteos = new ItemStack(mat, pathamountInt, (short) DataValue);
                            }
                            String unbreakablepath = "Config.Crafts." + separados.get(pos) + ".unbreakable";
                            ItemMeta crafteosMeta = crafteos.getItemMeta();
                            if (config.contains("Config.Crafts." + separados.get(pos) + ".name")) {
                                crafteosMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Crafts." + separados.get(pos) + ".name"))
                                        .replaceAll("%player%", event.getWhoClicked().getName()));
                            } else
                                crafteosMeta.setDisplayName(crafteos.getType() + "");
                            crafteosMeta.setLore(lore);
                            for (int i = 0; i < enchants.size(); i++) {
                                String[] split = enchants.get(i).split(";");
                                int level = Integer.valueOf(split[1]);
                                crafteosMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                            }
                            for (int i = 0; i < flags.size(); i++) {
                                crafteosMeta.addItemFlags(ItemFlag.valueOf(flags.get(i)));
                            }
                            crafteos.setItemMeta(crafteosMeta);
                            if (config.contains(unbreakablepath)) {
                                if (config.getString(unbreakablepath).equals("true")) {

                                    Utilidades u = new Utilidades();
                                    crafteos = u.setUnbreakable(jugador, crafteos);

                                }
                            }
                            inv.setItem(19, crafteos);
                        } else {
                            Material mat = Material.getMaterial(id.toUpperCase());
                            ItemStack crafteos = null;

                            try {
                                IDint = Integer.valueOf(id);
                                crafteos = new ItemStack(IDint, pathamountInt);
                            } catch (NumberFormatException e) {
                                crafteos = new ItemStack(mat, pathamountInt);
                            }

                            String unbreakablepath = "Config.Crafts." + separados.get(pos) + ".unbreakable";
                            ItemMeta crafteosMeta = crafteos.getItemMeta();
                            if (config.contains("Config.Crafts." + separados.get(pos) + ".name")) {
                                crafteosMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Crafts." + separados.get(pos) + ".name"))
                                        .replaceAll("%player%", event.getWhoClicked().getName()));
                            } else
                                crafteosMeta.setDisplayName(crafteos.getType() + "");
                            crafteosMeta.setLore(lore);
                            for (int i = 0; i < enchants.size(); i++) {
                                String[] split = enchants.get(i).split(";");
                                int level = Integer.valueOf(split[1]);
                                crafteosMeta.addEnchant(Enchantment.getByName(split[0]), level, true);
                            }
                            for (int i = 0; i < flags.size(); i++) {
                                crafteosMeta.addItemFlags(ItemFlag.valueOf(flags.get(i)));
                            }
                            crafteos.setItemMeta(crafteosMeta);
                            if (config.contains(unbreakablepath)) {
                                if (config.getString(unbreakablepath).equals("true")) {

                                    Utilidades u = new Utilidades();
                                    crafteos = u.setUnbreakable(jugador, crafteos);

                                }
                            }
                            inv.setItem(19, crafteos);
                        }

                        /* Agregar items decorativos menu crafteo */
                        CrearInventario ci = new CrearInventario(plugin);
                        // Same frame, back button and craft button as the view opened from the
                        // list.
                        ItemStack decorativoStack = ci.getID("Config.decorative-menu-item",  "");
                        for(int i = 0; i < 45; i++) {
                            if(i >= 0 && i < 9)
                                inv.setItem(i, decorativoStack);
                            else if(i % 9 == 0)
                                inv.setItem(i, decorativoStack);
                            else if(i == 17 || i == 26 || i == 35 || i == 11 || i == 29 || i == 20)
                                inv.setItem(i, decorativoStack);
                            else if(i >= 37 && i < 45)
                                inv.setItem(i, decorativoStack);
                        }

                        ItemStack page = ci.getID("Config.menu-page-item", "Messages.back-to-menu");
                        ItemStack craftItem = ci.getID("Config.click-to-craft-item", "Messages.clickToCraftItem");
                        inv.setItem(36, page);
                        inv.setItem(41, craftItem);


                        // Requirements are recounted after removal: a need of 3 met by exactly 3
                        // now shows 0 in red.
                        List<String> reloads = config.getStringList("Config.Crafts." + separados.get(pos) + ".requires");
                        int c = 12;
                        for (int i = 0; i < reloads.size(); i++) {
                            String[] separation = reloads.get(i).split(";");
                            String nombreString = "";
                            if (separation.length > 2) {
                                if (!separation[2].contains("ENCHANTS:")) {
                                    nombreString = separation[2];
                                }
                            }
                            // IDint, DataValue and idsplit are shared with the result code, so
                            // they are reset for each requirement.
                            IDint = 0;
                            DataValue = 0;
                            ItemStack stack = null;
                            ItemMeta Meta = null;
                            String cantidadString = separation[1];
                            Integer cantidad = Integer.valueOf(cantidadString);
                            if (separation[0].contains(":")) {
                                idsplit = separation[0].split(":");
                                DataValue = Integer.valueOf(idsplit[1]);
                                Material mat = Material.getMaterial(idsplit[0].toUpperCase());
                                try {
                                    IDint = Integer.valueOf(idsplit[0]);
                                    stack = new ItemStack(IDint, cantidad, (short) DataValue);
                                } catch (java.lang.NumberFormatException e) {
                                    stack = new ItemStack(mat, cantidad, (short) DataValue);
                                }
                                Meta = stack.getItemMeta();
                            } else {
                                Material mat = Material.getMaterial(separation[0].toUpperCase());
                                try {
                                    IDint = Integer.valueOf(separation[0]);
                                    stack = new ItemStack(IDint, cantidad);
                                } catch (java.lang.NumberFormatException e) {
                                    stack = new ItemStack(mat, cantidad);
                                }
                                Meta = stack.getItemMeta();
                            }

                            // Unlike the first view, the flagged meta is stored at once, before
                            // name and lore are set on the same object; the final stack ends up
                            // the same.
                            if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                                    config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                                Meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                Meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                Meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                Meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                Meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                Meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                            }
                            stack.setItemMeta(Meta);
                            List<String> loreString = new ArrayList<>();

                            // Lore lines exist only with more than three parts, as in the first
                            // view.
                            if (separation.length > 3) {
                                for (int a = 3; a < separation.length; a++) {
                                    if (!separation[a].contains("ENCHANTS:"))
                                        loreString.add(ChatColor.translateAlternateColorCodes('&', separation[a]));
                                }

                                List<String> loreItem = messages.getStringList("Messages.required-item-lore");


                                // Lore, name and enchantments are set before counting and the
                                // count lines appended after, as in the first view.
                                Meta.setLore(loreString);
                                if (separation.length > 2) {
                                    if (!separation[2].contains("ENCHANTS:")) {
                                        Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombreString));
                                    }
                                }

                                for (int a = 0; a < separation.length; a++) {
                                    if (separation[a].contains("ENCHANTS:")) {
                                        String[] encantamientos = separation[a].split(":");
                                        for (int e = 1; e < encantamientos.length; e++) {
                                            String[] split = encantamientos[e].split(",");
                                            int level = Integer.valueOf(split[1]);
                                            Meta.addEnchant(Enchantment.getByName(split[0]), level, true);
                                        }
                                    }
                                }

                                stack.setItemMeta(Meta);
                                // The count reads the inventory after removal and after the result
                                // was added, so a result that matches a requirement counts towards
                                // it.
                                ItemStack[] inventory = jugador.getInventory().getContents();

                                int amount = 0;
                                // Same counting rules as the first view.
                                for (int a = 0; a < inventory.length; a++) {
                                    if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                                            config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                                        if (inventory[a] != null && inventory[a].hasItemMeta()) {
                                            if (inventory[a].getItemMeta().hasDisplayName()) {
                                                if (inventory[a].getItemMeta().getDisplayName().equals(stack.getItemMeta().getDisplayName())) {
                                                    if (inventory[a].getItemMeta().hasLore()) {
                                                        if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                                        amount += inventory[a].getAmount();
                                                                    }
                                                                }
                                                            } else {
                                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                                    amount += inventory[a].getAmount();
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                                    amount += inventory[a].getAmount();
                                                                }
                                                            }
                                                        } else {
                                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                                amount += inventory[a].getAmount();
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (inventory[a].getItemMeta().hasLore()) {
                                                    if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                                    amount += inventory[a].getAmount();
                                                                }
                                                            }
                                                        } else {
                                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                                amount += inventory[a].getAmount();
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (inventory[a].getItemMeta().hasEnchants()) {
                                                        if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                                amount += inventory[a].getAmount();
                                                            }
                                                        }
                                                    } else {
                                                        if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                && inventory[a].getDurability() == stack.getDurability()) {
                                                            amount += inventory[a].getAmount();
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                amount += inventory[a].getAmount();
                                            }
                                        }
                                    } else {
                                        if (inventory[a] != null && inventory[a].isSimilar(stack)) {
                                            amount += inventory[a].getAmount();
                                        }
                                    }
                                }

                                // Same red, yellow and green rule as in the first view.
                                String itemAmountString = "";
                                if (amount == 0) {
                                    cantidadString = ChatColor.RED + "" + amount;
                                    itemAmountString = ChatColor.RED + "" + stack.getAmount();
                                } else {
                                    if (amount >= stack.getAmount()) {
                                        cantidadString = ChatColor.GREEN + "" + amount;
                                        itemAmountString = ChatColor.GREEN + "" + stack.getAmount();
                                    } else {
                                        cantidadString = ChatColor.YELLOW + "" + amount;
                                        itemAmountString = ChatColor.YELLOW + "" + stack.getAmount();
                                    }
                                }
                                // The blank line and filled template follow the configured lore.
                                loreString.add("");
                                for (int a = 0; a < loreItem.size(); a++) {
                                    loreString.add(ChatColor.translateAlternateColorCodes('&', loreItem.get(a)).replaceAll("%items-needed%",
                                            itemAmountString).replaceAll("%items-you-have%", cantidadString));
                                }

                                Meta.setLore(loreString);
                                stack.setItemMeta(Meta);
                            } else {

                                if (separation.length > 2) {
                                    if (!separation[2].contains("ENCHANTS:")) {
                                        Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombreString));
                                    }
                                }

                                for (int a = 0; a < separation.length; a++) {
                                    if (separation[a].contains("ENCHANTS:")) {
                                        String[] encantamientos = separation[a].split(":");
                                        for (int e = 1; e < encantamientos.length; e++) {
                                            String[] split = encantamientos[e].split(",");
                                            int level = Integer.valueOf(split[1]);
                                            Meta.addEnchant(Enchantment.getByName(split[0]), level, true);
                                        }
                                    }
                                }
                                stack.setItemMeta(Meta);

                                ItemStack[] inventory = jugador.getInventory().getContents();

                                int amount = 0;
                                for (int a = 0; a < inventory.length; a++) {
                                    if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                                            config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                                        if (inventory[a] != null && inventory[a].hasItemMeta()) {
                                            if (inventory[a].getItemMeta().hasDisplayName()) {
                                                if (inventory[a].getItemMeta().getDisplayName().equals(stack.getItemMeta().getDisplayName())) {
                                                    if (inventory[a].getItemMeta().hasLore()) {
                                                        if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                                            if (inventory[a].getItemMeta().hasEnchants()) {
                                                                if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                                    if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                            && inventory[a].getDurability() == stack.getDurability()) {
                                                                        amount += inventory[a].getAmount();
                                                                    }
                                                                }
                                                            } else {
                                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                                    amount += inventory[a].getAmount();
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                                    amount += inventory[a].getAmount();
                                                                }
                                                            }
                                                        } else {
                                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                                amount += inventory[a].getAmount();
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (inventory[a].getItemMeta().hasLore()) {
                                                    if (inventory[a].getItemMeta().getLore().equals(stack.getItemMeta().getLore())) {
                                                        if (inventory[a].getItemMeta().hasEnchants()) {
                                                            if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                                if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                        && inventory[a].getDurability() == stack.getDurability()) {
                                                                    amount += inventory[a].getAmount();
                                                                }
                                                            }
                                                        } else {
                                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                                amount += inventory[a].getAmount();
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (inventory[a].getItemMeta().hasEnchants()) {
                                                        if (inventory[a].getItemMeta().getEnchants().equals(stack.getItemMeta().getEnchants())) {
                                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                                amount += inventory[a].getAmount();
                                                            }
                                                        }
                                                    } else {
                                                        if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                                && inventory[a].getDurability() == stack.getDurability()) {
                                                            amount += inventory[a].getAmount();
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (inventory[a] != null && inventory[a].getType().equals(stack.getType())
                                                    && inventory[a].getDurability() == stack.getDurability()) {
                                                amount += inventory[a].getAmount();
                                            }
                                        }
                                    } else {
                                        if (inventory[a] != null && inventory[a].isSimilar(stack)) {
                                            amount += inventory[a].getAmount();
                                        }
                                    }
                                }

                                String itemAmountString = "";
                                if (amount == 0) {
                                    cantidadString = ChatColor.RED + "" + amount;
                                    itemAmountString = ChatColor.RED + "" + stack.getAmount();
                                } else {
                                    if (amount >= stack.getAmount()) {
                                        cantidadString = ChatColor.GREEN + "" + amount;
                                        itemAmountString = ChatColor.GREEN + "" + stack.getAmount();
                                    } else {
                                        cantidadString = ChatColor.YELLOW + "" + amount;
                                        itemAmountString = ChatColor.YELLOW + "" + stack.getAmount();
                                    }
                                }
                                // Without lore lines the filled template is the whole lore.
                                List<String> loreItem = messages.getStringList("Messages.required-item-lore");
                                for (int a = 0; a < loreItem.size(); a++) {
                                    loreItem.set(a, ChatColor.translateAlternateColorCodes('&', loreItem.get(a)).replaceAll("%items-needed%",
                                            itemAmountString).replaceAll("%items-you-have%", cantidadString));
                                }

                                Meta.setLore(loreItem);
                                stack.setItemMeta(Meta);
                            }

                            // Same slot steps and fifteen-requirement limit as in the first view.
                            if (c == 17 || c == 26)
                                c += 4;
                            inv.setItem(c, stack);
                            c++;

                            if (i == 14)
                                break;
                        }
                        // Opening the rebuilt view replaces the current one; recetas still holds
                        // the same key, so the craft button crafts the same recipe again.
                        jugador.openInventory(inv);

                    } else {
                        // removerItems returns no other non-"pasa" value. After "falta" what was
                        // taken is put back.
                        if (pasa.equals("left")) {
                            jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.errorLeftHand")));
                        } else if (pasa.equals("armor")) {
                            jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.errorArmor")));
                        } else if (pasa.equals("falta")) {
                            for (int i = 0; i < antes.length; i++)
                                jugador.getInventory().setItem(i, antes[i]);
                            jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftError")));
                        }
                    }

                } else {
                    // Reached when firstEmpty reports -1: nothing is removed and only the
                    // full-inventory message is sent.
                    jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftInventoryFull")));
                }

            } else {
                // Reached when at least one requirement falls short; nothing has been taken from
                // the inventory.
                jugador.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.craftError")));
            }
        }
    }

    /**
     * Returns 'left' when a requirement isSimilar to the off-hand item and 'armor' when it is
     * similar to any worn piece, else 'pasa'; requirements are checked in order and the first hit
     * returns. In flag mode every inventory item matching a requirement, and the requirement
     * itself, first get the six hide flags, so the off-hand and armour tests compare against the
     * flagged requirement. The recipe is read through separados.get(pos), which must already name
     * the recipe being crafted.
     */
    public String checkearItems(ArrayList<ItemStack> stacks, FileConfiguration config, Player jugador) {
        for (int i = 0; i < stacks.size(); i++) {
            // Flag mode is read for each requirement, but from the same recipe setting every time.
            if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                    config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {

                // Flags go onto the ItemStack objects in this getContents array. Matching follows
                // the count's presence rules, except that durability is compared only for slots
                // with no name, lore or enchantments, and those match only a requirement that has
                // none of them either.
                ItemStack[] aux = jugador.getInventory().getContents();
                for (int c = 0; c < aux.length; c++) {

                    if (aux[c] != null && aux[c].hasItemMeta()) {
                        if (aux[c].getItemMeta().hasDisplayName()) {
                            // A named slot must carry exactly the requirement's name; its lore and
                            // enchantments are compared only when it has them.
                            if (aux[c].getItemMeta().getDisplayName().equals(stacks.get(i).getItemMeta().getDisplayName())) {
                                if (aux[c].getItemMeta().hasLore()) {
                                    if (aux[c].getItemMeta().getLore().equals(stacks.get(i).getItemMeta().getLore())) {
                                        if (aux[c].getItemMeta().hasEnchants()) {
                                            if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                                if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                    ItemMeta meta = aux[c].getItemMeta();
                                                    meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                    meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                    meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                    meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                    meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                    aux[c].setItemMeta(meta);

                                                    ItemMeta meta2 = stacks.get(i).getItemMeta();
                                                    meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                    meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                    meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                    meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                    meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                    meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                    stacks.get(i).setItemMeta(meta2);

                                                }
                                            }
                                        } else {
                                            if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                ItemMeta meta = aux[c].getItemMeta();
                                                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                aux[c].setItemMeta(meta);
                                                ItemMeta meta2 = stacks.get(i).getItemMeta();
                                                meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                stacks.get(i).setItemMeta(meta2);
                                            }
                                        }
                                    }
                                } else {
                                    if (aux[c].getItemMeta().hasEnchants()) {
                                        if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                            if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                ItemMeta meta = aux[c].getItemMeta();
                                                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                aux[c].setItemMeta(meta);
                                                ItemMeta meta2 = stacks.get(i).getItemMeta();
                                                meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                stacks.get(i).setItemMeta(meta2);
                                            }
                                        }
                                    } else {
                                        if (aux[c].getType().equals(stacks.get(i).getType())) {
                                            ItemMeta meta = aux[c].getItemMeta();
                                            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            aux[c].setItemMeta(meta);
                                            ItemMeta meta2 = stacks.get(i).getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            stacks.get(i).setItemMeta(meta2);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (aux[c].getItemMeta().hasLore()) {
                                if (aux[c].getItemMeta().getLore().equals(stacks.get(i).getItemMeta().getLore())) {
                                    if (aux[c].getItemMeta().hasEnchants()) {
                                        if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                            if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                ItemMeta meta = aux[c].getItemMeta();
                                                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                aux[c].setItemMeta(meta);
                                                ItemMeta meta2 = stacks.get(i).getItemMeta();
                                                meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                                meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                                meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                                meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                                meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                                meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                                stacks.get(i).setItemMeta(meta2);
                                            }
                                        }
                                    } else {
                                        if (aux[c].getType().equals(stacks.get(i).getType())) {
                                            ItemMeta meta = aux[c].getItemMeta();
                                            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            aux[c].setItemMeta(meta);
                                            ItemMeta meta2 = stacks.get(i).getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            stacks.get(i).setItemMeta(meta2);
                                        }
                                    }
                                }
                            } else {
                                if (aux[c].getItemMeta().hasEnchants()) {
                                    if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                        if (aux[c].getType().equals(stacks.get(i).getType())) {
                                            ItemMeta meta = aux[c].getItemMeta();
                                            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            aux[c].setItemMeta(meta);
                                            ItemMeta meta2 = stacks.get(i).getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            stacks.get(i).setItemMeta(meta2);
                                        }
                                    }
                                } else {
                                    if (aux[c] != null && aux[c].getType().equals(stacks.get(i).getType())
                                            && aux[c].getDurability() == stacks.get(i).getDurability()) {
                                        // A slot with empty meta is flagged only for a requirement
                                        // without name, lore or enchantments, so plain items are
                                        // left alone for a named requirement.
                                        if (!stacks.get(i).getItemMeta().hasDisplayName()
                                                && !stacks.get(i).getItemMeta().hasLore() && !stacks.get(i).getItemMeta().hasEnchants()) {
                                            ItemMeta meta = aux[c].getItemMeta();
                                            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            aux[c].setItemMeta(meta);
                                            ItemMeta meta2 = stacks.get(i).getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                            meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                            meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                            meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                            stacks.get(i).setItemMeta(meta2);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A slot without meta: same type and durability, and a requirement either
                        // without meta or with none of name, lore or enchantments.
                        if (aux[c] != null && aux[c].getType().equals(stacks.get(i).getType()) && aux[c].getDurability() == stacks.get(i).getDurability()) {
                            if (stacks.get(i).hasItemMeta()) {
                                if (!stacks.get(i).getItemMeta().hasDisplayName()
                                        && !stacks.get(i).getItemMeta().hasLore() && !stacks.get(i).getItemMeta().hasEnchants()) {
                                    ItemMeta meta = aux[c].getItemMeta();
                                    meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                    meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                    meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                    meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                    meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                    aux[c].setItemMeta(meta);
                                    ItemMeta meta2 = stacks.get(i).getItemMeta();
                                    meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                    meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                    meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                    meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                    meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                    meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                    stacks.get(i).setItemMeta(meta2);
                                }
                            } else {
                                ItemMeta meta = aux[c].getItemMeta();
                                meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                aux[c].setItemMeta(meta);
                                ItemMeta meta2 = stacks.get(i).getItemMeta();
                                meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
                                meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                                meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                                stacks.get(i).setItemMeta(meta2);
                            }
                        }
                    }

                }


                // The off-hand test is skipped when the server version string contains '1.8', a
                // version without an off hand.
                if (Bukkit.getVersion().contains("1.8") == false) {
                    ItemStack left = jugador.getInventory().getItemInOffHand();
                    // isSimilar ignores amount, so a single matching item in the off hand already
                    // stops the craft.
                    if (left.isSimilar(stacks.get(i))) {
                        return "left";
                    }
                }
                // Each armour slot is null-checked; a worn piece similar to the requirement
                // returns 'armor'.
                if (jugador.getInventory().getHelmet() != null) {
                    if (jugador.getInventory().getHelmet().isSimilar(stacks.get(i)))
                        return "armor";
                }
                if (jugador.getInventory().getChestplate() != null) {
                    if (jugador.getInventory().getChestplate().isSimilar(stacks.get(i)))
                        return "armor";
                }
                if (jugador.getInventory().getLeggings() != null) {
                    if (jugador.getInventory().getLeggings().isSimilar(stacks.get(i)))
                        return "armor";
                }
                if (jugador.getInventory().getBoots() != null) {
                    if (jugador.getInventory().getBoots().isSimilar(stacks.get(i)))
                        return "armor";
                }
            } else {
                // Without flag mode the same off-hand and armour tests run against the requirement
                // unchanged.
                if (Bukkit.getVersion().contains("1.8") == false) {
                    ItemStack left = jugador.getInventory().getItemInOffHand();
                    if (left.isSimilar(stacks.get(i))) {
                        return "left";
                    }
                }
                if (jugador.getInventory().getHelmet() != null) {
                    if (jugador.getInventory().getHelmet().isSimilar(stacks.get(i)))
                        return "armor";
                }
                if (jugador.getInventory().getChestplate() != null) {
                    if (jugador.getInventory().getChestplate().isSimilar(stacks.get(i)))
                        return "armor";
                }
                if (jugador.getInventory().getLeggings() != null) {
                    if (jugador.getInventory().getLeggings().isSimilar(stacks.get(i)))
                        return "armor";
                }
                if (jugador.getInventory().getBoots() != null) {
                    if (jugador.getInventory().getBoots().isSimilar(stacks.get(i)))
                        return "armor";
                }
            }
        }
        // Reached once every requirement passed both tests; an empty list returns it at once.
        return "pasa";
    }

    /**
     * Removes every requirement in stacks from the player's inventory and returns "pasa". If
     * checkearItems reports "left" or "armor", that value is returned instead and nothing is
     * removed. If a requirement cannot be taken in full, "falta" is returned at once, and what
     * was already taken stays for the caller to put back. Precondition: separados.get(pos) must
     * name the recipe being crafted, because its hide-required-items-flags setting picks the
     * matching mode. The requirement stacks are changed in place: in the flag mode they gain the
     * six hide flags.
     */
    public String removerItems(ArrayList<ItemStack> stacks, FileConfiguration config, Player jugador) {
        // In flag mode checkearItems has already flagged matching items; the scan below repeats
        // that on a fresh getContents array before each removal.
        String retorno = checkearItems(stacks, config, jugador);
        if (!retorno.equals("pasa")) {
            return retorno;
        }
        // Each requirement is removed before the next is matched, so later ones see the inventory
        // after earlier removals; two requirements of the same item draw on the same stacks in
        // turn.
        for (int i = 0; i < stacks.size(); i++) {
            if (config.contains("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags") &&
                    config.getString("Config.Crafts." + separados.get(pos) + ".hide-required-items-flags").equals("true")) {
                // A new array is fetched per requirement so slots emptied by earlier removals show
                // as null.
                ItemStack[] aux = jugador.getInventory().getContents();
                for (int c = 0; c < aux.length; c++) {

                    if (aux[c] != null && aux[c].hasItemMeta()) {
                        if (aux[c].getItemMeta().hasDisplayName()) {
                            if (aux[c].getItemMeta().getDisplayName().equals(stacks.get(i).getItemMeta().getDisplayName())) {
                                if (aux[c].getItemMeta().hasLore()) {
                                    if (aux[c].getItemMeta().getLore().equals(stacks.get(i).getItemMeta().getLore())) {
                                        if (aux[c].getItemMeta().hasEnchants()) {
                                            if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                                if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                    // igualarFlags gives this item and the requirement
                                                    // the same six hide flags before removeItem looks
                                                    // for the requirement.
                                                    igualarFlags(aux, stacks, i, c);
                                                }
                                            }
                                        } else {
                                            if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                igualarFlags(aux, stacks, i, c);
                                            }
                                        }
                                    }
                                } else {
                                    if (aux[c].getItemMeta().hasEnchants()) {
                                        if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                            if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                igualarFlags(aux, stacks, i, c);
                                            }
                                        }
                                    } else {
                                        if (aux[c].getType().equals(stacks.get(i).getType())) {
                                            igualarFlags(aux, stacks, i, c);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (aux[c].getItemMeta().hasLore()) {
                                if (aux[c].getItemMeta().getLore().equals(stacks.get(i).getItemMeta().getLore())) {
                                    if (aux[c].getItemMeta().hasEnchants()) {
                                        if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                            if (aux[c].getType().equals(stacks.get(i).getType())) {
                                                igualarFlags(aux, stacks, i, c);
                                            }
                                        }
                                    } else {
                                        if (aux[c].getType().equals(stacks.get(i).getType())) {
                                            igualarFlags(aux, stacks, i, c);
                                        }
                                    }
                                }
                            } else {
                                if (aux[c].getItemMeta().hasEnchants()) {
                                    if (aux[c].getItemMeta().getEnchants().equals(stacks.get(i).getItemMeta().getEnchants())) {
                                        if (aux[c].getType().equals(stacks.get(i).getType())) {
                                            igualarFlags(aux, stacks, i, c);
                                        }
                                    }
                                } else {
                                    // Empty meta: the same type and durability, and a requirement
                                    // with no name, lore or enchantments.
                                    if (aux[c] != null && aux[c].getType().equals(stacks.get(i).getType())
                                            && aux[c].getDurability() == stacks.get(i).getDurability()) {
                                        if (!stacks.get(i).getItemMeta().hasDisplayName()
                                                && !stacks.get(i).getItemMeta().hasLore() && !stacks.get(i).getItemMeta().hasEnchants()) {
                                            igualarFlags(aux, stacks, i, c);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No meta: the same type and durability, and a requirement without meta or
                        // with none of name, lore or enchantments.
                        if (aux[c] != null && aux[c].getType().equals(stacks.get(i).getType()) && aux[c].getDurability() == stacks.get(i).getDurability()) {
                            if (stacks.get(i).hasItemMeta()) {
                                if (!stacks.get(i).getItemMeta().hasDisplayName()
                                        && !stacks.get(i).getItemMeta().hasLore() && !stacks.get(i).getItemMeta().hasEnchants()) {
                                    igualarFlags(aux, stacks, i, c);
                                }
                            } else {
                                igualarFlags(aux, stacks, i, c);
                            }
                        }
                    }
                }
                // removeItem returns what it could not take; a non-empty result means this
                // requirement fell short, and the method returns at once.
                if (!jugador.getInventory().removeItem(stacks.get(i)).isEmpty())
                    return "falta";
            } else {
                // Without flag mode the requirement goes to removeItem as built, with no flags
                // added to either side.
                if (!jugador.getInventory().removeItem(stacks.get(i)).isEmpty())
                    return "falta";
            }

        }
        // Every requirement was taken in full.
        return "pasa";
    }

    /**
     * Adds HIDE_ATTRIBUTES, HIDE_DESTROYS, HIDE_ENCHANTS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS and
     * HIDE_UNBREAKABLE to aux[c] and to stacks.get(i). Each meta is read, changed and stored back,
     * because getItemMeta hands out a copy. Adding flags already present changes nothing, so
     * repeat calls for the same pair leave both as they were.
     */
    public void igualarFlags(ItemStack[] aux, ArrayList<ItemStack> stacks, int i, int c) {
        ItemMeta meta = aux[c].getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
        meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        aux[c].setItemMeta(meta);

        ItemMeta meta2 = stacks.get(i).getItemMeta();
        meta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta2.addItemFlags(ItemFlag.HIDE_DESTROYS);
        meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta2.addItemFlags(ItemFlag.HIDE_PLACED_ON);
        meta2.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
        meta2.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        stacks.get(i).setItemMeta(meta2);
    }

}

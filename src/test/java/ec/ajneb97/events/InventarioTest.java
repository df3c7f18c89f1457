/*
 * Crafts the list's first craft with a click on slot 41 of its view, and checks what it takes and
 * gives. It covers exact amounts across slots, the result's name, lore and enchantments, the
 * firework and the message. It also covers refusals for missing items, a full inventory, and items
 * in the off hand or worn, as well as matching by name and lore and cancelling through
 * EpicCraftingsCraftEvent. abrirCrafteo fills the player's slots before the list opens, so each
 * test gives its config and contents first.
 */
package ec.ajneb97.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ec.ajneb97.Servidor;
import ec.ajneb97.api.EpicCraftingsCraftEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;
import stubs.StubPlayerInventory;

class InventarioTest {

    /**
     * Three gold ingots for 5 diamonds and 2 sticks, with a coloured name, one lore line and
     * DURABILITY 2.
     */
    static final String LINGOTES = """
            ingots:
              id: GOLD_INGOT
              amount: 3
              name: "&6Bright ingot"
              lore:
              - "&7Shiny"
              enchants:
              - "DURABILITY;2"
              requires:
              - "DIAMOND;5"
              - "STICK;2"
            """;

    @TempDir
    File carpeta;

    /** Starts with the crafts, puts the items in the player's slots, and opens the first craft's view. */
    Console abrirCrafteo(String crafts, Object... slotsEItems) throws Exception {
        Console consola = Servidor.iniciar(carpeta, "v1_12_R1", crafts);
        // slotsEItems alternates a slot number and the item for it, so its length must be even.
        for (int i = 0; i < slotsEItems.length; i += 2) {
            consola.getPlayer().getInventory().setItem((Integer) slotsEItems[i], (ItemStack) slotsEItems[i + 1]);
        }
        consola.run("/epiccraftings");
        // Slot 10 holds the first key under Config.Crafts.
        consola.run("click 10");
        return consola;
    }

    static int cantidad(Console consola, Material material) {
        int total = 0;
        // Sums the amounts of that material over every slot that getContents returns; empty slots
        // count 0.
        for (ItemStack item : consola.getPlayer().getInventory().getContents()) {
            total += item != null && item.getType() == material ? item.getAmount() : 0;
        }
        return total;
    }

    /**
     * Returns the first stack of that material in slot order, or null when there is none.
     */
    static ItemStack buscar(Console consola, Material material) {
        for (ItemStack item : consola.getPlayer().getInventory().getContents()) {
            if (item != null && item.getType() == material) {
                return item;
            }
        }
        return null;
    }

    static List<String> mensajes(Console consola) {
        List<String> mensajes = new ArrayList<>();
        // Colours are stripped so the messages compare as plain text.
        consola.getPlayer().getMessages().forEach(m -> mensajes.add(ChatColor.stripColor(m)));
        return mensajes;
    }

    @Test
    void crafteaTomandoLoJustoDeVariosSlots() throws Exception {
        Console consola = abrirCrafteo(LINGOTES, 0, new ItemStack(Material.DIAMOND, 3), 5, new ItemStack(Material.DIAMOND, 4),
                7, new ItemStack(Material.STICK, 2));
        consola.run("click 41");

        // 7 diamonds over slots 0 and 5, less the 5 needed, leave 2; the 2 sticks are all taken.
        assertEquals(2, cantidad(consola, Material.DIAMOND));
        assertEquals(0, cantidad(consola, Material.STICK));
        assertEquals(3, cantidad(consola, Material.GOLD_INGOT));
        ItemMeta resultado = buscar(consola, Material.GOLD_INGOT).getItemMeta();
        assertEquals("§6Bright ingot", resultado.getDisplayName());
        assertEquals(Arrays.asList("§7Shiny"), resultado.getLore());
        assertEquals(Integer.valueOf(2), resultado.getEnchants().get(Enchantment.DURABILITY));
        // firework-on-craft is true in the config Servidor writes, so one firework spawns.
        assertEquals(1, consola.getServer().getWorld().getEntities().stream().filter(e -> e instanceof Firework).count());
        assertEquals(Arrays.asList("[Crafts] You crafted 3x Bright ingot!"), mensajes(consola));
        assertEquals("Craft details", Servidor.titulo(consola));
        List<String> lore = consola.getPlayer().getOpenInventory().getTopInventory().getItem(12).getItemMeta().getLore();
        // The view stays open and is refreshed: slot 12 now shows the 5 diamonds needed against
        // the 2 left.
        assertEquals(Arrays.asList("§7Needed: §e5", "§7You have: §e2"), lore);
    }

    @Test
    void rechazaUnRequisitoQueFalta() throws Exception {
        Console consola = abrirCrafteo(LINGOTES, 0, new ItemStack(Material.DIAMOND, 4), 1, new ItemStack(Material.STICK, 2));
        consola.run("click 41");

        // 4 diamonds fall short of 5, so nothing is taken and no ingots are given.
        assertEquals(Arrays.asList("[Crafts] You don't have all the required items."), mensajes(consola));
        assertEquals(4, cantidad(consola, Material.DIAMOND));
        assertEquals(0, cantidad(consola, Material.GOLD_INGOT));
    }

    @Test
    void rechazaUnInventarioLleno() throws Exception {
        Console consola = abrirCrafteo(LINGOTES, 0, new ItemStack(Material.DIAMOND, 5), 1, new ItemStack(Material.STICK, 2));
        StubPlayerInventory inventario = consola.getPlayer().getInventory();
        // Slots 2-35 are full of stone. Taking the requirements would empty slots 0 and 1, yet the
        // craft is refused and nothing is taken.
        for (int slot = 2; slot < 36; slot++) {
            inventario.setItem(slot, new ItemStack(Material.STONE, 64));
        }
        consola.run("click 41");

        assertEquals(Arrays.asList("[Crafts] Your inventory is full."), mensajes(consola));
        assertEquals(5, cantidad(consola, Material.DIAMOND));
        assertEquals(2, cantidad(consola, Material.STICK));

        // One free slot, and three swords that do not stack: nothing is taken, nothing is lost.
        consola = abrirCrafteo("""
                swords:
                  id: DIAMOND_SWORD
                  amount: 3
                  requires:
                  - "DIAMOND;5"
                """, 0, new ItemStack(Material.DIAMOND, 10));
        // Taking 5 of 10 diamonds leaves slot 0 in use, so only slot 1 is free for three swords
        // that need a slot each.
        for (int slot = 2; slot < 36; slot++) {
            consola.getPlayer().getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        }
        consola.run("click 41");

        assertEquals(Arrays.asList("[Crafts] Your inventory is full."), mensajes(consola));
        assertEquals(10, cantidad(consola, Material.DIAMOND));
        assertEquals(0, cantidad(consola, Material.DIAMOND_SWORD));
    }

    @Test
    void rechazaRequisitosEnLaManoIzquierdaOPuestos() throws Exception {
        // There are 2 sticks in all, one of them in slot 40, the off hand; the count is enough,
        // yet the craft is refused.
        Console consola = abrirCrafteo(LINGOTES, 0, new ItemStack(Material.DIAMOND, 5), 1, new ItemStack(Material.STICK, 1),
                40, new ItemStack(Material.STICK, 1));
        consola.run("click 41");
        assertEquals(Arrays.asList("[Crafts] Take the required items out of your off hand first."), mensajes(consola));

        consola.getPlayer().getInventory().setItem(40, null);
        // Slot 39 is an armour slot. Messages pile up, so the second one is at index 1.
        consola.getPlayer().getInventory().setItem(39, new ItemStack(Material.STICK, 1));
        consola.run("click 41");
        assertEquals("[Crafts] Take off the required items you are wearing first.", mensajes(consola).get(1));

        assertEquals(5, cantidad(consola, Material.DIAMOND));
        assertEquals(2, cantidad(consola, Material.STICK));
        assertEquals(0, cantidad(consola, Material.GOLD_INGOT));
    }

    @Test
    void conHideRequiredItemsFlagsCuentaYTomaPorNombreYLore() throws Exception {
        ItemStack pulido = new ItemStack(Material.DIAMOND, 2);
        ItemMeta meta = pulido.getItemMeta();
        meta.setDisplayName("§bPolished");
        meta.setLore(Arrays.asList("§7Cut twice"));
        // A flag of its own, which only the field-by-field matching passes over.
        meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
        pulido.setItemMeta(meta);
        ItemStack otroNombre = pulido.clone();
        meta.setDisplayName("§bRough");
        otroNombre.setItemMeta(meta);
        // The requirement gives material, amount, name and lore, split by semicolons, with colour
        // codes.
        String anillo = """
                ring:
                  id: GOLD_INGOT
                  hide-required-items-flags: true
                  requires:
                  - "DIAMOND;2;&bPolished;&7Cut twice"
                """;
        Console consola = abrirCrafteo(anillo, 0, otroNombre, 1, pulido);
        consola.run("click 41");

        // Only the Polished stack in slot 1 pays. An id without an amount gives 1 ingot.
        assertEquals(1, cantidad(consola, Material.GOLD_INGOT));
        assertEquals(2, cantidad(consola, Material.DIAMOND));
        // The two diamonds left are the Rough ones from slot 0.
        assertEquals("§bRough", buscar(consola, Material.DIAMOND).getItemMeta().getDisplayName());

        // Plain diamonds are not taken for the named ones, so they do not pay for the craft.
        consola = abrirCrafteo(anillo, 0, new ItemStack(Material.DIAMOND, 2));
        consola.run("click 41");

        assertEquals(Arrays.asList("[Crafts] You don't have all the required items."), mensajes(consola));
        assertEquals(0, cantidad(consola, Material.GOLD_INGOT));
        assertEquals(2, cantidad(consola, Material.DIAMOND));
    }

    /**
     * Keeps the player and craft key of the last event and cancels it when cancelar is set.
     */
    public static class Escucha implements Listener {
        Player jugador;
        String crafteo;
        boolean cancelar;

        @EventHandler
        public void alCraftear(EpicCraftingsCraftEvent event) {
            jugador = event.getPlayer();
            crafteo = event.getCraftID();
            event.setCancelled(cancelar);
        }
    }

    @Test
    void avisaDelCrafteoAOtrosPluginsQuePuedenCancelarlo() throws Exception {
        Console consola = abrirCrafteo(LINGOTES, 0, new ItemStack(Material.DIAMOND, 10), 1, new ItemStack(Material.STICK, 4));
        Escucha escucha = new Escucha();
        consola.getServer().getPluginManager().registerEvents(escucha, null);
        consola.run("click 41");
        assertSame(consola.getPlayer(), escucha.jugador);
        assertEquals("ingots", escucha.crafteo);
        // First craft: 10 diamonds and 4 sticks lose 5 and 2, leaving 5 and 2, and give 3 ingots.
        assertEquals(3, cantidad(consola, Material.GOLD_INGOT));

        escucha.cancelar = true;
        consola.run("click 41");
        // Once cancelled, the requirements come back, so 5 diamonds and 2 sticks remain, no ingots
        // are added and no second message is sent.
        assertEquals(3, cantidad(consola, Material.GOLD_INGOT));
        assertEquals(1, mensajes(consola).size());
        assertEquals(5, cantidad(consola, Material.DIAMOND));
        assertEquals(2, cantidad(consola, Material.STICK));
    }
}

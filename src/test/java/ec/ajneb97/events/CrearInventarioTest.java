/*
 * Opens the list with 30 crafts and checks the page layout, paging with the arrows at slots 36 and
 * 44, opening a craft with a click, the permission gate and the way back from a craft's view.
 * Every test starts from page 1, which iniciar opens.
 */
package ec.ajneb97.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.ajneb97.Servidor;

import java.io.File;

import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;

class CrearInventarioTest {

    @TempDir
    File carpeta;

    Console consola;

    /** 30 crafts named "Craft 1" ... "Craft 30"; craft 2 needs a permission. */
    @BeforeEach
    void iniciar() throws Exception {
        // Keys c1 to c30 keep this order under Config.Crafts, so craft n sits at index n-1.
        StringBuilder crafts = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            crafts.append("c").append(i).append(":\n  id: STONE\n  name: \"&aCraft ").append(i).append("\"\n")
                    .append(i == 2 ? "  permission: \"crafts.two\"\n" : "").append("  requires:\n  - \"DIAMOND;1\"\n");
        }
        consola = Servidor.iniciar(carpeta, "v1_12_R1", crafts.toString());
        consola.run("/epiccraftings");
    }

    @Test
    void abreLaPrimeraPagina() {
        // 30 crafts make (30 + 20) / 21 = 2 pages.
        assertEquals("Craft list (1/2)", Servidor.titulo(consola));
        int[] slots = {10, 16, 19, 25, 28, 34};
        // Place p on a page goes to slot 10 + (p / 7) * 9 + p % 7: craft 8 is p 7, the second row,
        // slot 19, and craft 21 is p 20, slot 34.
        int[] crafts = {1, 7, 8, 14, 15, 21};
        for (int i = 0; i < slots.length; i++) {
            assertEquals("Craft " + crafts[i], Servidor.nombre(consola, slots[i]));
        }
        // Border slots carry a one-space name, from an empty message path; 37 and 43 are in the
        // bottom row.
        for (int borde : new int[] {0, 8, 9, 17, 27, 35, 37, 43}) {
            assertEquals(" ", Servidor.nombre(consola, borde));
        }
        assertEquals("Previous page", Servidor.nombre(consola, 36));
        assertEquals("Next page", Servidor.nombre(consola, 44));
    }

    @Test
    void pasaPaginasEnAmbosSentidosSinSalirDeLosExtremos() {
        InventoryView primera = consola.getPlayer().getOpenInventory();
        consola.run("click 36");
        // Previous on page 1 keeps the same view open; no page 0 is built.
        assertSame(primera, consola.getPlayer().getOpenInventory());

        consola.run("click 44");
        assertEquals("Craft list (2/2)", Servidor.titulo(consola));
        assertEquals("Craft 22", Servidor.nombre(consola, 10));
        // Page 2 holds crafts 22 to 30, indexes 21 to 29. Craft 30 is p 8, slot 20, so slot 21
        // stays empty.
        assertEquals("Craft 30", Servidor.nombre(consola, 20));
        assertNull(Servidor.nombre(consola, 21));

        InventoryView segunda = consola.getPlayer().getOpenInventory();
        consola.run("click 44");
        assertSame(segunda, consola.getPlayer().getOpenInventory());

        consola.run("click 36");
        assertEquals("Craft list (1/2)", Servidor.titulo(consola));
        assertEquals("Craft 1", Servidor.nombre(consola, 10));
    }

    @Test
    void abreElCrafteoPulsadoYRechazaElQueNoPermite() {
        consola.run("click 44");
        // Slot 19 on page 2 is p 7, index 28, which is craft 29.
        consola.run("click 19");
        assertEquals("Craft details", Servidor.titulo(consola));
        assertEquals("Craft 29", Servidor.nombre(consola, 19));

        consola.run("/epiccraftings");
        InventoryView lista = consola.getPlayer().getOpenInventory();
        consola.run("click 0");
        // Slot 11 on page 1 is craft 2. The border click at slot 0 adds no message, so the one
        // message is the permission refusal.
        consola.run("click 11");
        assertSame(lista, consola.getPlayer().getOpenInventory());
        assertEquals(1, consola.getPlayer().getMessages().size());
        assertTrue(consola.getPlayer().getMessages().get(0).contains("permission"));

        consola.run("op");
        consola.run("click 11");
        assertEquals("Craft 2", Servidor.nombre(consola, 19));
    }

    @Test
    void vuelveALaPrimeraPaginaDesdeElCrafteo() {
        consola.run("click 44");
        consola.run("click 10");
        // Slot 36 in a craft's view goes back to page 1, not to the page the craft was opened
        // from.
        consola.run("click 36");
        assertEquals("Craft list (1/2)", Servidor.titulo(consola));
        assertEquals("Craft 1", Servidor.nombre(consola, 10));
    }
}

/*
 * Starts the plug-in in a temporary folder with its default config on a 1.12 server. It checks the
 * files the start writes and that the start reports nothing, then that /epiccraftings opens the
 * list for a player but not for the console.
 */
package ec.ajneb97;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;

class EpicCraftingsTest {

    @TempDir
    File carpeta;

    @Test
    void arrancaEscribeSusArchivosYAbreLaListaConElComando() throws Exception {
        // With no crafts given, the config comes from saveDefaultConfig.
        Console consola = Servidor.iniciar(carpeta, "v1_12_R1", null);

        assertTrue(new File(carpeta, "plugins/EpicCraftings/config.yml").isFile());
        assertTrue(new File(carpeta, "plugins/EpicCraftings/messages.yml").isFile());
        // An empty console log means the start-up checks found nothing to report in the default
        // config.
        assertTrue(consola.getServer().getConsoleSender().getMessages().isEmpty());

        consola.run("/epiccraftings");
        // A total of 1 means the default config holds at most 21 crafts, since (n + 20) / 21 is 1
        // only for n up to 21.
        assertEquals("Craft list (1/1)", Servidor.titulo(consola));
        assertEquals(Material.DIAMOND_SWORD, consola.getPlayer().getOpenInventory().getTopInventory().getItem(10).getType());
        assertEquals("Sword of Steve", Servidor.nombre(consola, 10));

        // The console is no player: no list, and the server shows the usage.
        assertFalse(consola.getPlugin().onCommand(consola.getServer().getConsoleSender(), new Command("epiccraftings") { }, "epiccraftings", new String[0]));
    }
}

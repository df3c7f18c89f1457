package ec.ajneb97;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import stubs.Console;

/** Starts the plug-in on the stand-in server's console, in a folder of its own, as a server would. */
public final class Servidor {

    private Servidor() {
    }

    /** With crafts given, config.yml is written first: the three menu items, a firework, and these crafts. */
    public static Console iniciar(File carpeta, String revision, String crafts) throws Exception {
        if (crafts != null) {
            File datos = new File(carpeta, "plugins/EpicCraftings");
            datos.mkdirs();
            String config = """
                    Config:
                      decorative-menu-item: "STAINED_GLASS_PANE"
                      menu-page-item: "ARROW"
                      click-to-craft-item: "WORKBENCH"
                      firework-on-craft: true
                      Crafts:
                    """ + crafts.indent(4);
            Files.write(new File(datos, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        return new Console(revision, carpeta, new PrintStream(new ByteArrayOutputStream()));
    }

    /** The open view's title, without colours. */
    public static String titulo(Console consola) {
        return ChatColor.stripColor(consola.getPlayer().getOpenInventory().getTitle());
    }

    /** The name of the item in that slot of the open view, without colours. */
    public static String nombre(Console consola, int slot) {
        ItemStack item = consola.getPlayer().getOpenInventory().getTopInventory().getItem(slot);
        return item == null ? null : ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }
}

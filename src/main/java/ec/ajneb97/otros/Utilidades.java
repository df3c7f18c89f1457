package ec.ajneb97.otros;

import ec.ajneb97.versiones.V1_10;
import ec.ajneb97.versiones.V1_11;
import ec.ajneb97.versiones.V1_12;
import ec.ajneb97.versiones.V1_13;
import ec.ajneb97.versiones.V1_13_R2;
import ec.ajneb97.versiones.V1_14;
import ec.ajneb97.versiones.V1_15;
import ec.ajneb97.versiones.V1_8_R1;
import ec.ajneb97.versiones.V1_8_R2;
import ec.ajneb97.versiones.V1_9_R1;
import ec.ajneb97.versiones.V1_9_R2;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utilidades {

    /**
     * Hands the item to the adapter of the running server's revision, told from the last part of
     * the server class's package (for example v1_12_R1). Only that adapter's class is loaded. On a
     * revision without an adapter the item comes back as it was.
     */
    public ItemStack setUnbreakable(Player jugador, ItemStack item) {
        String paquete = Bukkit.getServer().getClass().getPackage().getName();
        String version = paquete.substring(paquete.lastIndexOf('.') + 1);
        switch (version) {
            case "v1_8_R1":
                return new V1_8_R1().setUnbreakable(item);
            case "v1_8_R2":
                return new V1_8_R2().setUnbreakable(item);
            case "v1_9_R1":
                return new V1_9_R1().setUnbreakable(item);
            case "v1_9_R2":
                return new V1_9_R2().setUnbreakable(item);
            case "v1_10_R1":
                return new V1_10().setUnbreakable(item);
            case "v1_11_R1":
                return new V1_11().setUnbreakable(item);
            case "v1_12_R1":
                return new V1_12().setUnbreakable(item);
            case "v1_13_R1":
                return new V1_13().setUnbreakable(item);
            case "v1_13_R2":
                return new V1_13_R2().setUnbreakable(item);
            case "v1_14_R1":
                return new V1_14().setUnbreakable(item);
            case "v1_15_R1":
                return new V1_15().setUnbreakable(item);
            default:
                return item;
        }
    }
}

/*
 * Checks that a craft with unbreakable: true comes out unbreakable on three revisions, read back
 * through each revision's adapter. It also checks that a server without an adapter leaves the item
 * as it was, and which slots V1_12 locks on an armour stand.
 */
package ec.ajneb97.otros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.ajneb97.Servidor;
import ec.ajneb97.versiones.V1_12;
import ec.ajneb97.versiones.V1_15;
import ec.ajneb97.versiones.V1_8_R1;

import java.io.File;
import java.util.function.Predicate;

import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;
import stubs.StubServer;

class UtilidadesTest {

    @TempDir
    File carpeta;

    /** Crafts an unbreakable craft and a plain one on that revision, read back through its adapter. */
    void crafteaIrrompible(String revision, Predicate<ItemStack> irrompible) throws Exception {
        // hard and plain need nothing, so one click on slot 41 crafts each. hard sits at slot 10
        // and plain at slot 11.
        Console consola = Servidor.iniciar(carpeta, revision, """
                hard:
                  id: DIAMOND_SWORD
                  unbreakable: true
                plain:
                  id: STICK
                """);
        consola.run("/epiccraftings");
        consola.run("click 10");
        // The preview at slot 19 is already built unbreakable, before any craft.
        assertTrue(irrompible.test(consola.getPlayer().getOpenInventory().getTopInventory().getItem(19)));
        consola.run("click 41");
        consola.run("/epiccraftings");
        consola.run("click 11");
        consola.run("click 41");

        // The empty inventory takes hard in slot 0, then plain in slot 1.
        ItemStack espada = consola.getPlayer().getInventory().getItem(0);
        ItemStack palo = consola.getPlayer().getInventory().getItem(1);
        assertEquals(Material.DIAMOND_SWORD, espada.getType());
        assertTrue(irrompible.test(espada));
        assertEquals(Material.STICK, palo.getType());
        assertFalse(irrompible.test(palo));
    }

    @Test
    void crafteaIrrompibleEn1_12() throws Exception {
        crafteaIrrompible("v1_12_R1", new V1_12()::getUnbreakable);
    }

    @Test
    void crafteaIrrompibleConNBTTagByteEn1_8() throws Exception {
        crafteaIrrompible("v1_8_R1", new V1_8_R1()::getUnbreakable);
    }

    @Test
    void crafteaIrrompibleConSetByteEn1_15() throws Exception {
        crafteaIrrompible("v1_15_R1", new V1_15()::getUnbreakable);
    }

    @Test
    void dejaElObjetoComoEstabaSinAdaptador() {
        // The anonymous subclass is in this test's package, so the last part of its package name
        // matches no revision and setUnbreakable takes the default branch. The null player is
        // never read there.
        Bukkit.setServer(new StubServer("1.16.5") { });
        ItemStack item = new ItemStack(Material.STICK);
        assertSame(item, new Utilidades().setUnbreakable(null, item));
    }

    @Test
    void bloquearArmorStandDejaLosSlotsBloqueados() {
        EntityLiving entidad = new EntityLiving();
        new V1_12().bloquearArmorStand(new CraftEntity(entidad));
        NBTTagCompound datos = new NBTTagCompound();
        entidad.c(datos);
        // The test expects datos to read 2039583 under DisabledSlots after entidad.c(datos).
        assertEquals(2039583, datos.getInt("DisabledSlots"));
    }
}

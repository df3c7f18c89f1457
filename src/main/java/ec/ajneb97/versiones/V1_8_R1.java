/*
 * Adapter for v1_8_R1 server internals. The item methods convert a Bukkit stack to a server-side
 * copy, read or write its NBT tag, and convert back. bloquearArmorStand edits a live entity
 * through its handle. No state is kept between calls.
 */
package ec.ajneb97.versiones;

import net.minecraft.server.v1_8_R1.EntityLiving;
import net.minecraft.server.v1_8_R1.NBTTagByte;
import net.minecraft.server.v1_8_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R1.inventory.CraftItemStack;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class V1_8_R1 {
	
	/**
	 * Works on copies, so the argument stays unchanged and callers must keep the returned stack,
	 * which carries Unbreakable set to 1.
	 */
	public ItemStack setUnbreakable(ItemStack item) {
		net.minecraft.server.v1_8_R1.ItemStack itemStack = CraftItemStack.asNMSCopy(item);
	    NBTTagCompound nbt = new NBTTagCompound();
		 // Reusing an existing tag keeps whatever NBT the item already had; a fresh compound is
		 // used only when there was none.
		 if (itemStack.hasTag()) {
		      nbt = itemStack.getTag();
		 }
		 nbt.set("Unbreakable", new NBTTagByte((byte) 1));
		 itemStack.setTag(nbt);
		 item = CraftItemStack.asBukkitCopy(itemStack);
		 return item;
	}
	
	public boolean getUnbreakable(ItemStack item) {
		net.minecraft.server.v1_8_R1.ItemStack itemStack = CraftItemStack.asNMSCopy(item);
	    NBTTagCompound nbt = itemStack.getTag();
		      // items without NBT data have no tag
		      if (nbt == null) {
		    	  return false;
		      }
		      // An Unbreakable byte of 1 reads as true; a zero or absent entry gives false.
		      if (nbt.getBoolean("Unbreakable")) {
		    	  return true;
		      }
		 return false;
	}	
	
	public void bloquearArmorStand(Entity entidad) {
		// Both casts need a CraftBukkit entity whose handle is an EntityLiving, or they throw
		// ClassCastException.
		net.minecraft.server.v1_8_R1.Entity nbtEntidad = ((CraftEntity)entidad).getHandle();
		NBTTagCompound tag = new NBTTagCompound();
        nbtEntidad.c(tag);
        // DisabledSlots is written after c has run on the tag and before the tag goes to a.
        tag.setInt("DisabledSlots", 2039583);
        ((EntityLiving) nbtEntidad).a(tag);
	}

}

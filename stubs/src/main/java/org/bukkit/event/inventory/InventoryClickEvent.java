// Stand-in for the Minecraft server: a click on a slot of the top inventory of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();

    private final InventoryView view;
    private final InventoryType.SlotType slotType;
    private final int slot;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, InventoryType.SlotType slotType, int slot) {
        this.view = view;
        this.slotType = slotType;
        this.slot = slot;
        // The stack is read once here, from the top inventory only; Bukkit reads it from the view
        // on each getCurrentItem call, so later slot changes show there.
        this.currentItem = view.getTopInventory().getItem(slot);
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    /** The stack in the clicked slot, null when it is empty. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}

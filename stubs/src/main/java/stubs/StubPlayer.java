// Stand-in for the Minecraft server: the one player of the stand-in; it prints what it is sent and what it opens.
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StubPlayer extends StubEntity implements Player {

    private final StubServer server;
    private final StubPlayerInventory inventory;
    private final List<String> messages = new ArrayList<>();
    private InventoryView openView;
    private boolean op;

    public StubPlayer(StubServer server, String name) {
        super(server.getWorld(), name);
        this.server = server;
        this.inventory = new StubPlayerInventory(!server.getMinecraftVersion().startsWith("1.8"));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print("[" + getName() + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public StubPlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        // No InventoryOpenEvent is called, so no listener can cancel the opening as it can under
        // Bukkit.
        openView = new View(top);
        server.print("== " + getName() + " opened \"" + openView.getTitle() + "\"");
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) {
                server.print("  " + slot + ": " + item);
            }
        }
        return openView;
    }

    /** Null until a view is opened. */
    @Override
    public InventoryView getOpenInventory() {
        // Bukkit instead returns the player's own crafting view when nothing else is open.
        return openView;
    }

    private final class View extends InventoryView {

        private final Inventory top;

        View(Inventory top) {
            this.top = top;
        }

        @Override
        public String getTitle() {
            return ((StubInventory) top).getTitle();
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public HumanEntity getPlayer() {
            return StubPlayer.this;
        }
    }
}

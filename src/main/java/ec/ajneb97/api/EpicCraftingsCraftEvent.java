package ec.ajneb97.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a player crafts, after the requirements are taken and before the result is given.
 * Cancelling it puts the requirements back and stops the result from being given.
 */
public class EpicCraftingsCraftEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final Player jugador;
    private final String crafteo;
    private boolean cancelado;

    public EpicCraftingsCraftEvent(Player jugador, String crafteo) {
        this.jugador = jugador;
        this.crafteo = crafteo;
    }

    public Player getPlayer() {
        return jugador;
    }

    /** The craft's key under Config.Crafts. */
    public String getCraftID() {
        return crafteo;
    }

    @Override
    public boolean isCancelled() {
        return cancelado;
    }

    @Override
    public void setCancelled(boolean cancelado) {
        this.cancelado = cancelado;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

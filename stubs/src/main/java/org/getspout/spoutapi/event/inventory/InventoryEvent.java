/* Stand-in for the Spout API (not served by Maven Central): only what RecipeManager calls. */
package org.getspout.spoutapi.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/* what the inventory events share: the player and whether the action is cancelled */
public abstract class InventoryEvent extends Event {
    private final Player player;
    private boolean cancelled;

    protected InventoryEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

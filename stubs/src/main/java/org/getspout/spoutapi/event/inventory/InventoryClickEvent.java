/* Stand-in for the Spout API (not served by Maven Central): only what RecipeManager calls. */
package org.getspout.spoutapi.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/* a player puts the item on the cursor, null when it is empty, into a slot */
public class InventoryClickEvent extends InventoryEvent {
    private final InventorySlotType slotType;
    private final ItemStack cursor;

    public InventoryClickEvent(Player player, InventorySlotType slotType, ItemStack cursor) {
        super(player);
        this.slotType = slotType;
        this.cursor = cursor;
    }

    public InventorySlotType getSlotType() {
        return slotType;
    }

    public ItemStack getCursor() {
        return cursor;
    }
}

/* Stand-in for the Spout API (not served by Maven Central): only what RecipeManager calls. */
package org.getspout.spoutapi.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/* the crafting grid yields the result */
public class InventoryCraftEvent extends InventoryEvent {
    private ItemStack result;

    public InventoryCraftEvent(Player player, ItemStack result) {
        super(player);
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}

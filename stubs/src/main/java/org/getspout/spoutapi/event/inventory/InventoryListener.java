/* Stand-in for the Spout API (not served by Maven Central): only what RecipeManager calls. */
package org.getspout.spoutapi.event.inventory;

import org.bukkit.event.Listener;

public class InventoryListener implements Listener {
    public void onInventoryClick(InventoryClickEvent event) {
    }

    public void onInventoryCraft(InventoryCraftEvent event) {
    }
}

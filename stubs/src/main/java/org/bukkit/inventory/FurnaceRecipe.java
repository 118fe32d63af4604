/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.inventory;

import org.bukkit.material.MaterialData;

public class FurnaceRecipe extends Recipe {
    private final MaterialData source;

    public FurnaceRecipe(ItemStack result, MaterialData source) {
        super(result);
        this.source = source;
    }

    @Override
    protected String ingredients() {
        return "FURNACE " + source;
    }
}

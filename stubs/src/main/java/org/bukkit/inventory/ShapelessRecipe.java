/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.material.MaterialData;

public class ShapelessRecipe extends Recipe {
    private final List<MaterialData> ingredients = new ArrayList<MaterialData>();

    public ShapelessRecipe(ItemStack result) {
        super(result);
    }

    /* adds the ingredient count times */
    public ShapelessRecipe addIngredient(int count, MaterialData ingredient) {
        // There is no cap here; Bukkit's addIngredient throws once the total would pass nine.
        ingredients.addAll(Collections.nCopies(count, ingredient));
        return this;
    }

    @Override
    protected String ingredients() {
        return "SHAPELESS " + ingredients;
    }
}

/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.material.MaterialData;

public class ShapedRecipe extends Recipe {
    private String[] rows = new String[0];
    private final Map<Character, MaterialData> letters = new TreeMap<Character, MaterialData>();

    public ShapedRecipe(ItemStack result) {
        super(result);
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char letter, MaterialData ingredient) {
        // Any letter is taken here; Bukkit's setIngredient throws for a letter not in the shape.
        letters.put(letter, ingredient);
        return this;
    }

    @Override
    protected String ingredients() {
        return "SHAPED [" + String.join("|", rows) + "] " + letters;
    }
}

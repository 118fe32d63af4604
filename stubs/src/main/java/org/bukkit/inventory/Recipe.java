/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.inventory;

/* what Server.addRecipe takes; toString shows the recipe on the stand-in server's console */
public abstract class Recipe {
    /**
     * Bukkit's Recipe is an interface with getResult; this stub keeps the result private.
     */
    private final ItemStack result;

    protected Recipe(ItemStack result) {
        this.result = result;
    }

    /* the kind of the recipe and its ingredients */
    protected abstract String ingredients();

    @Override
    public String toString() {
        return ingredients() + " => " + result;
    }
}

/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server declares many more methods than these three.
 */
public interface Server {
    Logger getLogger();

    PluginManager getPluginManager();

    void addRecipe(Recipe recipe);
}

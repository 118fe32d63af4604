/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.entity;

/**
 * Bukkit's Player has far more methods than these two.
 */
public interface Player {
    void sendMessage(String message);

    boolean isOp();
}

/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit;

public enum ChatColor {
    /**
     * Only three colors exist in this stub; Bukkit's ChatColor has the full set.
     */
    RED('c'), WHITE('f'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

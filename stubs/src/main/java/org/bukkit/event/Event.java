/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.event;

public abstract class Event {
    public enum Type { PLAYER_COMMAND_PREPROCESS, CUSTOM_EVENT }

    /**
     * Bukkit's Priority also has Low, Normal, High, Highest and Monitor.
     */
    public enum Priority { Lowest }
}

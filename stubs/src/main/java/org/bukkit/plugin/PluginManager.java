/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /* the loaded plugin of that name, null when there is none */
    Plugin getPlugin(String name);

    void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin);
}

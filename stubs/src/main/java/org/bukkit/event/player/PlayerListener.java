/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
    }
}

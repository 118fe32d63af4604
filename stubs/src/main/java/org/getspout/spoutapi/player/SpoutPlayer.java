/* Stand-in for the Spout API (not served by Maven Central): only what RecipeManager calls. */
package org.getspout.spoutapi.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public interface SpoutPlayer extends Player {
    boolean isSpoutCraftEnabled();

    void sendNotification(String title, String message, Material toRender, short data, int time);
}

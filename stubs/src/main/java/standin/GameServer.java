/* Stand-in for the game server, the host that loads plugins (not rebuilt here): it loads the
 * plugin that plugin.yml names and turns console lines into what players do in the game.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;
import org.getspout.spoutapi.event.inventory.InventoryCraftEvent;
import org.getspout.spoutapi.event.inventory.InventoryListener;
import org.getspout.spoutapi.event.inventory.InventorySlotType;
import org.getspout.spoutapi.player.SpoutPlayer;

public class GameServer implements Server, PluginManager {
    private static final Plugin SPOUT = new Plugin() {
    };

    private final PrintStream out;
    private final boolean spout;
    private final Logger logger = Logger.getAnonymousLogger();
    private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);
    private final List<Recipe> recipes = new ArrayList<Recipe>();
    private final Map<String, SpoutPlayer> players = new HashMap<String, SpoutPlayer>();
    private final Set<String> operators = new HashSet<String>();
    private final JavaPlugin plugin;

    /* loads the plugin of plugin.yml with its data folder in pluginsFolder, and enables it;
     * with spout the Spout plugin counts as loaded
     */
    public GameServer(PrintStream out, boolean spout, File pluginsFolder) throws ReflectiveOperationException {
        this.out = out;
        this.spout = spout;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
        PluginDescriptionFile description = new PluginDescriptionFile(GameServer.class.getResourceAsStream("/plugin.yml"));
        // The plugin class comes from the classpath, not from a jar in the plugins folder as on a
        // Bukkit server.
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
    }

    /* the start: reads console lines until stop or the end of the input */
    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(System.out, !Arrays.asList(args).contains("--no-spout"), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.command(line);
        }
        server.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    /* does what a console line says */
    public void command(String line) {
        String[] words = line.trim().split("\\s+", 3);
        try {
            switch (words[0]) {
            case "":
                break;
            case "join":
                players.put(words[1], new StandInPlayer(words[1], words.length > 2 && words[2].equals("spoutcraft")));
                break;
            case "op":
                operators.add(words[1]);
                break;
            case "say":
                PlayerCommandPreprocessEvent said = new PlayerCommandPreprocessEvent(player(words[1]), words[2]);
                for (Listener listener : listeners(Event.Type.PLAYER_COMMAND_PREPROCESS)) {
                    ((PlayerListener) listener).onPlayerCommandPreprocess(said);
                }
                break;
            case "fuel":
            case "smelt":
                InventorySlotType slot = words[0].equals("fuel") ? InventorySlotType.FUEL : InventorySlotType.SMELTING;
                boolean cancelled = click(words[1], slot, words.length > 2 ? words[2] : null);
                out.println(words[0] + (cancelled ? " cancelled" : " allowed"));
                break;
            case "craft":
                InventoryCraftEvent crafted = new InventoryCraftEvent(player(words[1]), item(words[2]));
                for (Listener listener : listeners(Event.Type.CUSTOM_EVENT)) {
                    ((InventoryListener) listener).onInventoryCraft(crafted);
                }
                out.println("craft " + (crafted.isCancelled() ? "cancelled" : "allowed") + ", result " + crafted.getResult());
                break;
            case "recipes":
                for (Recipe recipe : recipes) {
                    out.println(recipe);
                }
                break;
            default:
                out.println("unknown command: " + line);
            }
        } catch (RuntimeException e) {
            out.println("can't do \"" + line + "\": " + e);
        }
    }

    /* the player puts item (null: an empty cursor) into a slot; true when that is cancelled */
    public boolean click(String name, InventorySlotType slot, String item) {
        InventoryClickEvent event = new InventoryClickEvent(player(name), slot, item == null ? null : item(item));
        for (Listener listener : listeners(Event.Type.CUSTOM_EVENT)) {
            ((InventoryListener) listener).onInventoryClick(event);
        }
        return event.isCancelled();
    }

    /* an item by name or id, with an optional :data */
    private static ItemStack item(String text) {
        String[] parts = text.toUpperCase().split(":");
        int type = parts[0].matches("\\d+") ? Integer.parseInt(parts[0]) : Material.valueOf(parts[0]).getId();
        return new ItemStack(type, 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
    }

    private SpoutPlayer player(String name) {
        if (!players.containsKey(name)) throw new IllegalArgumentException("no player " + name + " has joined");
        return players.get(name);
    }

    private List<Listener> listeners(Event.Type type) {
        return listeners.getOrDefault(type, Collections.<Listener>emptyList());
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void addRecipe(Recipe recipe) {
        // Recipes are only kept for the recipes command and change no crafting, unlike Bukkit's
        // addRecipe.
        recipes.add(recipe);
    }

    @Override
    public Plugin getPlugin(String name) {
        // Only Spout can be found, and only when spout is set; Bukkit returns any loaded plugin of
        // that name.
        return spout && name.equals("Spout") ? SPOUT : null;
    }

    @Override
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // Priority and plugin are ignored, so listeners run in the order they registered; Bukkit
        // calls them by priority, Lowest first.
        listeners.computeIfAbsent(type, key -> new ArrayList<Listener>()).add(listener);
    }

    /* a player in the game: what it is sent is printed with its name */
    private class StandInPlayer implements SpoutPlayer {
        private final String name;
        private final boolean spoutCraft;

        StandInPlayer(String name, boolean spoutCraft) {
            this.name = name;
            this.spoutCraft = spoutCraft;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[message to " + name + "] " + message);
        }

        @Override
        public boolean isOp() {
            return operators.contains(name);
        }

        @Override
        public boolean isSpoutCraftEnabled() {
            return spoutCraft;
        }

        @Override
        public void sendNotification(String title, String message, Material toRender, short data, int time) {
            out.println("[notification to " + name + "] " + title + " | " + message + " (" + toRender + ":" + data + ", " + time + " ms)");
        }
    }
}

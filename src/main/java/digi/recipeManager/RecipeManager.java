/*
 * A Bukkit plugin that reads plain text lists from its data folder to ban certain furnace fuels,
 * smelting inputs and crafting results, and to add extra shaped, shapeless and furnace recipes to
 * the server. loadSettings fills the six ban lists and registers recipes, using bufferedFile,
 * loadBanned and the two string parsers. The Spout inventory listener reads those same public
 * lists on every furnace click and every craft. The "/recipes reload" command clears and refills
 * the ban lists, while addedRecipes keeps its contents so that recipe text already seen is not
 * registered again. Without Spout only the custom recipes take effect.
 */
package digi.recipeManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;
import org.getspout.spoutapi.event.inventory.InventoryClickEvent;
import org.getspout.spoutapi.event.inventory.InventoryCraftEvent;
import org.getspout.spoutapi.event.inventory.InventoryListener;
import org.getspout.spoutapi.event.inventory.InventorySlotType;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * All state is kept in instance fields that the anonymous listeners built in onEnable read
 * directly, so the ban lists must be changed in place and never reassigned.
 */
public class RecipeManager extends JavaPlugin {
    /**
     * The server and logger are assigned in onEnable, and every other method, including
     * loadSettings and debug, relies on that having run first.
     */
    Server sv;
    Logger log;
    /**
     * pluginFolder is the data folder as a path string; bufferedFile and loadSettings build file
     * paths by appending File.separator and a filename to it.
     */
    String pluginName, pluginVersion, pluginFolder;
    
    // filenames
    public final String dataConfig = "config.yml",
            dataExtension = ".txt",
            
            dataUnburnable = "unburnable" + dataExtension,
            dataUnsmeltable = "unsmeltable" + dataExtension,
            dataUncraftable = "uncraftable" + dataExtension,
            dataCustomRecipes = "custom_recipes" + dataExtension;

    /**
     * Each ban category has two lists: the Types list holds materials banned for every data value
     * (entries written with no data part), and the Materials list holds exact type-plus-data
     * pairs; an item is blocked if either list matches it.
     */
    public List<Material> unburnableTypes = new ArrayList<Material>();
    public List<MaterialData> unburnableMaterials = new ArrayList<MaterialData>();
    /**
     * Checked against the item being put into the furnace's smelting slot.
     */
    public List<Material> unsmeltableTypes = new ArrayList<Material>();
    public List<MaterialData> unsmeltableMaterials = new ArrayList<MaterialData>();
    /**
     * Checked against the crafting result, not against the ingredients.
     */
    public List<Material> uncraftableTypes = new ArrayList<Material>();
    public List<MaterialData> uncraftableMaterials = new ArrayList<MaterialData>();

    // the lines of each custom recipe added to the server, a reload adds only new ones
    public Set<List<String>> addedRecipes = new HashSet<List<String>>();

    /**
     * Set from the "debug" key of config.yml by loadSettings; while it is false, debug() prints
     * nothing.
     */
    public boolean cfgDebug = false;
    
    @Override
    public void onEnable() {
        // Order matters here: log and pluginFolder must be set before loadSettings runs, because
        // bufferedFile builds paths from pluginFolder and the loaders log through log.
        sv = getServer();
        log = sv.getLogger();
        PluginDescriptionFile pluginDesc = this.getDescription();
        PluginManager pm = sv.getPluginManager();
        File filePluginFolder = this.getDataFolder();
        
        // store plugin info
        pluginName = pluginDesc.getName();
        pluginVersion = pluginDesc.getVersion();
        pluginFolder =  filePluginFolder.toString();
        
        log.info("[" + pluginName + "] loading all settings...");
        
        // Creates the data folder so that the createNewFile calls in loadSettings and bufferedFile
        // can succeed on the first run.
        filePluginFolder.mkdirs();
        
        this.loadSettings();
        
        log.info("[" + pluginName + "] done.");
        
        // initialize spout events
        if (pm.getPlugin("Spout") != null) {
            // Only registered when Spout is present, because the click and craft events are Spout
            // events. It reads the ban lists on every event, so a reload takes effect without
            // registering it again.
            InventoryListener eventsSpoutInventory = new InventoryListener() {
                /* 
                 * this method cancels placing banned items
                 * into the fuel or smelting slots of a furnace
                 */
                @Override
                public void onInventoryClick(InventoryClickEvent event) {
                    InventorySlotType slotType = event.getSlotType();

                    // filter only what we need
                    if (slotType != InventorySlotType.FUEL && slotType != InventorySlotType.SMELTING) return;

                    // The cursor stack is the item being placed into the slot, so that is the item
                    // checked; an empty cursor leaves nothing to block.
                    ItemStack item = event.getCursor();
                    if (item == null) return;

                    MaterialData itemMat = item.getData();
                    Material itemType = item.getType();
                    
                    // A plain type in unburnableTypes blocks every data value of that type, while
                    // an entry in unburnableMaterials blocks only that exact type and data. For
                    // example, COAL blocks all coal, and COAL:1 blocks only data 1.
                    if (slotType == InventorySlotType.FUEL) { // fuel
                        if (unburnableTypes.contains(itemType) ||
                            unburnableMaterials.contains(itemMat)
                        ) { // block!
                            event.setCancelled(true);

                            SpoutPlayer player = (SpoutPlayer) event.getPlayer();

                            // Players with the Spoutcraft client get a three-second notification
                            // that shows the item; other players get a chat message instead.
                            if (player.isSpoutCraftEnabled()) {
                                player.sendNotification(
                                    ChatColor.RED + "Fuel blocked!",
                                    ChatColor.WHITE + "Item can't be fuel",
                                    itemType, itemMat.getData(), 3000
                                );
                            } else {
                                player.sendMessage(ChatColor.RED + "Item " + ChatColor.WHITE + itemMat.toString() +
                                    ChatColor.RED + " can't be used as fuel!");
                            }

                        }
                    }

                    // The slot type is a single value, so at most one of the two checks applies to
                    // a given click.
                    if (slotType == InventorySlotType.SMELTING) { // smeltable item
                        if (unsmeltableTypes.contains(itemType) ||
                            unsmeltableMaterials.contains(itemMat)
                        ) { // block!
                            event.setCancelled(true);

                            SpoutPlayer player = (SpoutPlayer) event.getPlayer();
                            
                            if (player.isSpoutCraftEnabled()) {
                                player.sendNotification(
                                    ChatColor.RED + "Smelt blocked!",
                                    ChatColor.WHITE + "Item can't be smelted",
                                    itemType, itemMat.getData(), 3000
                                );
                            } else {
                                player.sendMessage(ChatColor.RED + "Item " + ChatColor.WHITE + itemMat.toString() +
                                    ChatColor.RED + " can't be smelted!");
                            }

                        }
                    }
                }

                /* this method disables the resulting item
                 */
                @Override
                public void onInventoryCraft(InventoryCraftEvent event) {
                    // Bans work on the output, so any recipe, built-in or custom, that yields a
                    // banned item is blocked.
                    ItemStack item = event.getResult();
                    if (item == null) return;

                    MaterialData itemMat = item.getData();
                    Material itemType = item.getType();

                    if (uncraftableTypes.contains(itemType) ||
                        uncraftableMaterials.contains(itemMat)
                    ) { // block!
                        // Besides cancelling, the result is replaced with a stack of type id 0,
                        // which is air.
                        event.setCancelled(true);
                        event.setResult(new ItemStack(0));

                        SpoutPlayer player = (SpoutPlayer) event.getPlayer();
                        
                        if (player.isSpoutCraftEnabled()) {
                            player.sendNotification(
                                ChatColor.RED + "Craft blocked!",
                                ChatColor.WHITE + "Item can't be crafted",
                                itemType, itemMat.getData(), 3000
                            );
                        } else {
                            player.sendMessage(ChatColor.RED + "Item " + ChatColor.WHITE + itemMat.toString() +
                                ChatColor.RED + " can't be crafted!");
                        }
                    }
                }
            };
            
            // Spout inventory events are delivered as CUSTOM_EVENT; Lowest priority makes this
            // listener run before others on the same event.
            pm.registerEvent(Event.Type.CUSTOM_EVENT, eventsSpoutInventory, Event.Priority.Lowest, this);
            log.info("Spout detected and loaded, all functions enabled!");
        } else {
            log.warning("Spout not detected, blocking recipes disabled!");
        }
        
        // initialize bukkit events
        PlayerListener eventsPlayer = new PlayerListener() {
            @Override
            public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
                // The message is lower-cased and trimmed, so "/RECIPES Reload" matches too, and
                // startsWith also accepts anything written after it.
                String msg = event.getMessage().toLowerCase().trim();
                
                // For non-operators nothing happens. The event is never cancelled, so the command
                // still passes on to the rest of the server after the reload.
                if (msg.startsWith("/recipes reload") && event.getPlayer().isOp()) { // only operators may reload
                    Player player = event.getPlayer();
                        
                    // These lists are cleared because loadBanned only appends, and without this
                    // every reload would duplicate entries. addedRecipes is not cleared, so
                    // recipes added earlier stay on the server and only new recipe text is added.
                    unburnableTypes.clear();
                    unburnableMaterials.clear();
                    unsmeltableTypes.clear();
                    unsmeltableMaterials.clear();
                    uncraftableTypes.clear();
                    uncraftableMaterials.clear();

                    log.info("[" + pluginName + "] re-loading all settings...");

                    loadSettings();
                    
                    log.info("[" + pluginName + "] done.");
                    
                    player.sendMessage(ChatColor.GOLD + "Recipes and bans reloaded.");
                }
            }
        };
        
        pm.registerEvent(Event.Type.PLAYER_COMMAND_PREPROCESS, eventsPlayer, Event.Priority.Lowest, this);
        
        // notify everyone that we have finished loading
        log.info("[" + pluginName + "] version " + pluginVersion + " is enabled");
    }

    @Override
    public void onDisable() {
        log.info("[" + pluginName + "] is disabled!");
    }
    
    /* this method reads a file into a buffer
     * it autogenerates an empty file with a header comment inside
     * when the file doesn't exists
     */
    public BufferedReader bufferedFile(String fileString, String headerString) {
        /* Open the file to read it (autocreate it with the header)
         */
        File file = new File(pluginFolder + File.separator + fileString);

        // A missing file is created with headerString as its content, and an existing file is left
        // as it is. If creation fails, the error is logged and opening is still tried below.
        if (!file.exists()) {
            try {
                // create empty file
                file.createNewFile();

                // use a buffered writer to append data
                BufferedWriter out = new BufferedWriter(new FileWriter(file));
                // The header may hold several lines joined by \r\n. Every header passed in starts
                // each line with //, so the loaders skip it as a comment.
                out.write(headerString + "\r\n");
                out.close();
            } catch (Exception e) {
                log.severe("Could not create \"" + pluginFolder +
                    File.separator + fileString + "\" !");
                e.printStackTrace();
            }
        }

        try {
            // open the file for reading via buffers
            FileInputStream fileStream = new FileInputStream(file);
            DataInputStream fileInput = new DataInputStream(fileStream);
            InputStreamReader fileReader = new InputStreamReader(fileInput);
            // The caller owns the returned reader and must close it; it decodes with the platform
            // default charset.
            BufferedReader fileBuffer = new BufferedReader(fileReader);

            return fileBuffer;
        } catch (Exception e) {
            log.severe("Could not load \"" + pluginFolder +
                File.separator + fileString + "\" for processing.");
            e.printStackTrace();
        }

        // Returned only when opening failed. Both callers then throw at their first readLine
        // inside their outer try, so that file contributes nothing.
        return null;
    }

    /* this method reads a file (db style) and builds:
     *  * a list of Material(types) provided by the user
     *  * a list of MaterialDatas handled the same way
     */
    public void loadBanned(String fileString, List<Material> typeList, List<MaterialData> materialList, String fileHeader) {
        // Appends to typeList and materialList; it never clears them.
        BufferedReader fileBuffer = this.bufferedFile(fileString, fileHeader);
        
        /* read data until end of buffer and store each line temporarily
         */
        try {
            String line;
            
            // num counts only non-comment lines, so the number in an error message is the entry's
            // position among entries, not its line in the file.
            int num = 1;

            // clean debug info
            debug("----------------------------------------------------------------");
            debug(fileString + " list:");
            
            while ((line = fileBuffer.readLine()) != null) {
                // Only lines that are exactly empty are skipped. A line made only of spaces fails
                // to parse and is logged as an error.
                if (line.isEmpty() || line.startsWith("//") || line.startsWith("#")) {
                    // nothing
                } else {
                    try {
                        // Examples: "COAL" gives COAL with data -1 and goes to typeList, and
                        // "WOOL:14" gives WOOL with data 14 and goes to materialList; a bad name
                        // or id throws and is logged for this entry alone.
                        MaterialData item = stringToMaterialData(line.toUpperCase());
                        
                        if (item != null) {
                            // -1 is the parser's default when no data part is written. A written
                            // data of 255 also casts to byte -1 and lands here.
                            if (item.getData() == -1) { // a pure material was given
                                typeList.add(item.getItemType());
                            } else { // a material + data was given
                                materialList.add(item);
                            }
                            
                            debug("  " + item.toString());
                        }
                    } catch (Exception e) {
                        log.severe(fileString + " banned #" + num + " error: " + e.getMessage());
                        e.printStackTrace();
                    }

                    num++;
                }
            }
            
            fileBuffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Creates config.yml empty if it is missing, reads the debug flag, then loads the three ban
     * files and the recipe file. It appends to the ban lists, so the caller must clear them first,
     * as the reload handler does.
     */
    public void loadSettings() {
        
        /* Open our config to read it (autocreate an empty file)
         */
        File file = new File(pluginFolder + File.separator + dataConfig);

        // create empty config if it not exist
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // wrap the config file
        Configuration cfg = new Configuration(file);

        // read the config
        cfg.load();
        
        // get basic settings
        cfgDebug = cfg.getBoolean("debug", false);
        
        // save
        cfg.save();
        
        // only printed when debugging is enabled
        this.debug("debugging enabled !");
        
        
        /* Open all the files to load them
         */
        
        // open recipe files for read and load data
        this.loadBanned(dataUnburnable, unburnableTypes, unburnableMaterials,
            "// Restricted furnace fuels (COAL, STICK, LAVA_BUCKET, etc)");
        
        // Same format and handling as the fuel list; these entries are compared with items placed
        // in the smelting slot.
        this.loadBanned(dataUnsmeltable, unsmeltableTypes, unsmeltableMaterials,
            "// Restricted smeltable items, list furnace sources (SAND, LOG, IRON_ORE, etc)");
        
        // These entries are compared with crafting results.
        this.loadBanned(dataUncraftable, uncraftableTypes, uncraftableMaterials,
            "// Restricted crafted items (WOOD, COBBLESTONE_STAIRS, PAINTING, etc)");
        
        // open and load the custom recipes
        BufferedReader fileBuffer = this.bufferedFile(dataCustomRecipes,
            "// Custom recipes, syntaxes:\r\n"+
            "//\r\n"+
            "// shaped\r\n"+
            "// item:data + item:data + item:data\r\n"+
            "// item:data + item:data + item:data\r\n"+
            "// item:data + item:data + item:data\r\n"+
            "// result_item:data:amount\r\n"+
            "//\r\n"+
            "// unshaped\r\n"+
            "// item:data:amount + ...\r\n"+
            "// result_item:data:amount\r\n"+
            "//\r\n"+
            "// furnace\r\n"+
            "// item:data\r\n"+
            "// result_item:data:amount\r\n"+
            "//");
        
        /* read data until end of buffer and store each line temporarily
         */
        try {
            String line;
            // Counts recipe headers and other non-comment lines, and is used only in error
            // messages.
            int num = 1;
            
            debug("----------------------------------------------------------------");
            debug("custom_recipes.txt list:");
            
            // Only each recipe's header line passes through this comment filter. Its body lines
            // are read directly with readLine inside the branch, so they must follow the header at
            // once, with no comments or blank lines between.
            while ((line = fileBuffer.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("//") || line.startsWith("#")) {
                    // nothing
                } else {
                    // Trimming here allows indented headers; the body lines read below are not
                    // trimmed as a whole.
                    line = line.trim().toUpperCase(); // clean
                    
                    try {
                        // "UNSHAPED" does not start with "SHAPED", so the order of these tests
                        // does not matter. A line matching none of the three is ignored but still
                        // counted in num.
                        if (line.startsWith("SHAPED")) {
                            debug("------------------------------------------------");
                            debug("  Shaped workbench recipe:");
                            
                            /* Shaped recipes must be written:
                             * SHAPED
                             * iron_ingot:0 + iron_ingot:0 + iron_ingot:0
                             * iron_ingot:0 + bucket:0 + iron_ingot:0
                             * iron_ingot:0 + iron_ingot:0 + iron_ingot:0
                             * bucket:0:4
                             */
                            
                            // shaped recipe data:
                            String[] inputRaw = new String[]{fileBuffer.readLine(), fileBuffer.readLine(), fileBuffer.readLine()};
                            // At end of file readLine returns null, so the parsing below throws
                            // and the per-recipe catch logs it.
                            String resultRaw = fileBuffer.readLine();
                            
                            /* shaped data:
                             * first line data is symbolic (eg: abc/efg/hij)
                             * all the maps around store the mapping of items
                             */
                            HashMap<MaterialData, Character> materials = new HashMap<MaterialData, Character>();
                            String[] recipeShape = new String[]{"","",""};
                            
                            // start for replacing items with the char
                            int charIndex = 97;
                            int shapeIndex = 0;
                            int itemIndex = 0;
                            
                            // create an item
                            ItemStack recipeResult = stringToItemStack(resultRaw);
                            
                            // reset a negative durability to 0
                            if (recipeResult.getDurability() < 0) recipeResult.setDurability((short)0);
                            
                            // The result's data defaults to -1 when none is written, which is why
                            // a negative durability was reset to 0 just above.
                            ShapedRecipe recipe = new ShapedRecipe(recipeResult);
                            ItemStack[][] recipeItems = new ItemStack[][] { new ItemStack[3], new ItemStack[3], new ItemStack[3] };
                            
                            for (String recipeRow : inputRaw) {
                                recipeRow = recipeRow.toUpperCase();
                                // Cells are separated by "+". A row with fewer than three cells
                                // gives a shorter shape string, and a row with more than three
                                // overflows recipeItems and aborts this recipe.
                                String[] itemRawArray = recipeRow.split("\\+");
                                StringBuilder stringBuilder = new StringBuilder();
                                itemIndex = 0;
                                
                                for (String itemRaw : itemRawArray) {
                                    // create an item and MaterialData
                                    MaterialData item = stringToMaterialData(itemRaw.trim());
                                    // Map keys compare by type and data, so IRON_INGOT (data -1)
                                    // and IRON_INGOT:0 get different letters. Example: rows of
                                    // iron_ingot:0 x3, then iron_ingot:0 + bucket:0 +
                                    // iron_ingot:0, then iron_ingot:0 x3 give the shape "aaa",
                                    // "aba", "aaa" with a = iron ingot and b = bucket.
                                    Character c;
                                    
                                    // air slots are simple spaces, not actual a-g chars
                                    if (item.getItemTypeId() == 0) {
                                        c = ' ';
                                    } else {
                                        // don't map the same MaterialData twice in our shape
                                        if (!materials.containsKey(item)) {
                                            c = (char)(charIndex++); // pick a char and increment it (a,b,c,d,e,f)
                                            materials.put(item, c); // map the new item
                                        } else {
                                            c = materials.get(item);
                                        }
                                    }
                                    
                                    // set the row and column data
                                    recipeItems[shapeIndex][itemIndex] = new ItemStack(item.getItemTypeId(), item.getData());
                                    
                                    itemIndex++;
                                    stringBuilder.append(c);
                                }
                                
                                recipeShape[shapeIndex] = stringBuilder.toString();
                                shapeIndex++;
                                
                                debug("    |" + recipeShape[shapeIndex - 1].toString() + "|");
                            }
                            
                            // set the shape data
                            recipe.shape(recipeShape);
                            
                            // create the ingredient mapping
                            for (MaterialData material : materials.keySet()) {
                                Character c = materials.get(material);
                                
                                recipe.setIngredient(c, material);
                                
                                debug("  " + c.toString() + " = " + material.toString());
                            }
                            
                            // The dedupe key below is the trimmed header plus the three raw rows
                            // and the raw result line, exactly as read. A change in the case or
                            // spacing of a body line therefore counts as a new recipe on reload,
                            // while unchanged text is skipped.
                            debug("  results => " + recipeResult.toString());
                            
                            // add recipe, unless a former load added it
                            if (addedRecipes.add(Arrays.asList(line, inputRaw[0], inputRaw[1], inputRaw[2], resultRaw))) sv.addRecipe(recipe);
                        } else if (line.startsWith("UNSHAPED")) {
                            debug("------------------------------------------------");
                            debug("  Unshaped workbench recipe:");
                            
                            /* Unshaped requires a list of materials separated by +
                             * ex: iron_ingot:0:3 + stick:0:1
                             */
                            
                            // unshaped recipe data:
                            String inputRaw = fileBuffer.readLine();
                            // Both lines are read raw right after the header; a missing line makes
                            // parsing throw, and the recipe is logged as an error.
                            String resultRaw = fileBuffer.readLine();
                            
                            // create an item
                            ItemStack recipeResult = stringToItemStack(resultRaw);
                            
                            // reset a negative durability to 0
                            if (recipeResult.getDurability() < 0) recipeResult.setDurability((short)0);
                            
                            ShapelessRecipe recipe = new ShapelessRecipe(recipeResult);
                            String[] itemsRaw = inputRaw.split("\\+");
                            // Holds at most nine entries, so a tenth ingredient overflows and
                            // aborts this recipe.
                            ItemStack[] recipeItems = new ItemStack[9];
                            int itemIndex = 0;
                            
                            // Each entry is item:data:amount, and its amount adds that many of the
                            // same ingredient. For example, "stick:0:2" adds two sticks.
                            for (String itemRaw : itemsRaw) {
                                // create an item and MaterialData
                                ItemStack item = stringToItemStack(itemRaw.trim());
                                
                                // add the ingredient
                                recipe.addIngredient(item.getAmount(), item.getData());
                                
                                // put to recipe items list
                                recipeItems[itemIndex++] = item;
                                
                                // The first ingredient is indented with spaces and later ones with
                                // "+ ", so the debug output reads as a sum.
                                debug("  " + (itemIndex==1 ? "  " : "+ ") + item.toString());
                            }
                            
                            debug("  results => " + recipeResult.toString());
                            
                            // add recipe, unless a former load added it
                            if (addedRecipes.add(Arrays.asList(line, inputRaw, resultRaw))) sv.addRecipe(recipe);
                        } else if (line.startsWith("FURNACE")) {
                            // A furnace recipe has one source line and one result line, and no
                            // amount is taken from the source.
                            String sourceRaw = fileBuffer.readLine();
                            String resultRaw = fileBuffer.readLine();
                            
                            // With no data part the source data is -1, as the parser sets it.
                            MaterialData recipeSource = stringToMaterialData(sourceRaw);
                            ItemStack recipeResult = stringToItemStack(resultRaw);
                            
                            // reset a negative durability to 0
                            if (recipeResult.getDurability() < 0) recipeResult.setDurability((short)0);
                            
                            // add recipe, unless a former load added it
                            debug("------------------------------------------------");
                            debug("  Furnace recipe: " + recipeSource.toString() + " results => " + recipeResult.toString());
                            FurnaceRecipe recipe = new FurnaceRecipe(recipeResult, recipeSource);
                            // Dedupe works as for the other kinds: the header plus the two raw
                            // lines decide whether this is new.
                            if (addedRecipes.add(Arrays.asList(line, sourceRaw, resultRaw))) sv.addRecipe(recipe);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // num identifies the failing recipe by its position among non-comment
                        // lines.
                        log.severe("Custom recipe #" + num + " error: " + e.getMessage());
                    }

                    num++;
                }
            }
            
            fileBuffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /* this method gets item by itemIdOrString and returns it as ItemStack
     */
    public ItemStack stringToItemStack(String string) {
        // The string is split on ':' into name or id, data, and amount. The name is tried first as
        // a Material enum constant and then as a numeric id; if both fail, the
        // NumberFormatException goes to the caller's catch. Example: "bucket:0:4" gives BUCKET,
        // data 0, amount 4, and "stone" gives STONE, data -1, amount 1.
        String[] stringArray = string.split(":");
        int type = 0;
        short data = -1;
        int amount = 1;
        
        if (stringArray.length >= 1) {
            stringArray[0] = stringArray[0].trim();
            try {
                type = Material.valueOf(stringArray[0].toUpperCase()).getId();
            } catch (Exception e) {
                type = Integer.valueOf(stringArray[0]);
            }
        }
        
        if (stringArray.length >= 2) {
            // The value is cast to short, so numbers outside the short range wrap around.
            data = (short) Integer.parseInt(stringArray[1].trim());
        }
        
        if (stringArray.length >= 3) {
            // Amounts below 1, such as 0 or -3, become 1.
            amount = Math.max(Integer.parseInt(stringArray[2].trim()),1);
        }
        
        return new ItemStack(type, amount, data);
    }
    
    /* this method gets item by itemIdOrString and returns it as MaterialData
     */
    public MaterialData stringToMaterialData(String string) {
        // Parses the same way as stringToItemStack but has no amount, and any third part is
        // ignored. Data is cast to byte, so 255 becomes -1, which cannot be told apart from no
        // data, and 300 becomes 44.
        String[] stringArray = string.split(":");
        int type = 0;
        byte data = -1;
        
        if (stringArray.length >= 1) {
            stringArray[0] = stringArray[0].trim();
            try {
                type = Material.valueOf(stringArray[0].toUpperCase()).getId();
            } catch (Exception e) {
                type = Integer.valueOf(stringArray[0]);
            }
        }
        
        if (stringArray.length >= 2) {
            data = (byte) Integer.parseInt(stringArray[1].trim());
        }
        
        // parsed data
        return new MaterialData(type, data);
    }
    
    /* this method sends extended debug info on the console
     * it's enabled only if debugging is enabled in cfgDebug
     */
    public void debug(String msg) {
        // The message is prefixed with the plugin name and DEBUG, and goes to the server log at
        // info level.
        if (cfgDebug) log.info("[" + pluginName + "] DEBUG: " + msg);
    }
}

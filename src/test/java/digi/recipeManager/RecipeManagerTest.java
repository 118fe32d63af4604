/*
 * Runs the plugin end to end: each test writes its text files into a fresh plugins folder and
 * builds a GameServer over it, which loads and enables the plugin at once. Logs, player messages
 * and command results all land in the one buffer out. console() returns that buffer and empties
 * it, so each assertion sees only what came after the previous read.
 */
package digi.recipeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.getspout.spoutapi.event.inventory.InventorySlotType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.GameServer;

/* each test loads RecipeManager in the stand-in server, as its start does, and reads the console */
public class RecipeManagerTest {
    /**
     * Each block is a kind, its ingredient lines and a result line, and a third number is a count:
     * iron_ingot:0:3 gives three IRON_INGOT(0) and bucket:0:4 a result of four. The shaped grid is
     * lettered a for iron_ingot and b for stick, with air left blank, giving aaa, a a, bab. The
     * second block, diamond to coal, is the one expected to fail as recipe #2.
     */
    static final String RECIPES = "SHAPED\n"
            + "iron_ingot:0 + iron_ingot:0 + iron_ingot:0\n"
            + "iron_ingot:0 + air + iron_ingot:0\n"
            + "stick:0 + iron_ingot:0 + stick:0\n"
            + "bucket:0:4\n"
            + "FURNACE\n"
            + "diamond\n"
            + "coal\n"
            + "UNSHAPED\n"
            + "iron_ingot:0:3 + stick:0:1\n"
            + "lava_bucket\n"
            + "FURNACE\n"
            + "iron_ore\n"
            + "iron_ingot\n";
    /**
     * An input with no data is listed with (-1), and the result defaults to data 0 and one item.
     */
    static final String FURNACE_RECIPE = "FURNACE IRON_ORE(-1) => IRON_INGOT:0 x1\n";

    /**
     * JUnit makes a new folder for each test, so files never carry over between tests.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    GameServer server;

    /* writes the files (name, text, ...) into the plugin's folder, starts the server and gives its log */
    String start(boolean spout, String... files) throws Exception {
        // Files are written first because building the server enables the plugin at once; names
        // and texts alternate, so an odd count throws on the missing text.
        for (int i = 0; i < files.length; i += 2) write(files[i], files[i + 1]);
        server = new GameServer(new PrintStream(out, true), spout, plugins.getRoot());
        return console();
    }

    void write(String name, String text) throws Exception {
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }

    File file(String name) {
        // The server names the data folder after plugin.yml, so this path holds only while that
        // name is RecipeManager.
        return new File(plugins.getRoot(), "RecipeManager/" + name);
    }

    /* what the console shows after the given lines */
    String console(String... lines) {
        // A line that fails prints a can't-do message instead of throwing, so a bad line shows up
        // as text in the assertion.
        for (String line : lines) server.command(line);
        String shown = out.toString();
        out.reset();
        return shown;
    }

    @Test
    public void firstStartCreatesTheFilesAndStopDisables() throws Exception {
        String log = start(true);
        // The only setting, written with its default on a first start.
        assertEquals("debug: false\n", Files.readString(file("config.yml").toPath()));
        assertTrue(Files.readString(file("unburnable.txt").toPath()).startsWith("// Restricted furnace fuels"));
        assertTrue(Files.readString(file("unsmeltable.txt").toPath()).startsWith("// Restricted smeltable items"));
        assertTrue(Files.readString(file("uncraftable.txt").toPath()).startsWith("// Restricted crafted items"));
        assertTrue(Files.readString(file("custom_recipes.txt").toPath()).startsWith("// Custom recipes, syntaxes:"));
        assertTrue(log.contains("[INFO] [RecipeManager] version 1.0.0 is enabled"));
        assertFalse(log.contains("DEBUG"));
        server.stop();
        // start already read the enable log, so stop leaves just the disable line.
        assertEquals("[INFO] [RecipeManager] is disabled!\n", console());
    }

    @Test
    public void customRecipesAreAddedAndABadOneIsLogged() throws Exception {
        String log = start(true, "custom_recipes.txt", RECIPES);
        assertTrue(log.contains("[SEVERE] Custom recipe #2 error"));
        assertEquals("SHAPED [aaa|a a|bab] {a=IRON_INGOT(0), b=STICK(0)} => BUCKET:0 x4\n"
                + "SHAPELESS [IRON_INGOT(0), IRON_INGOT(0), IRON_INGOT(0), STICK(0)] => LAVA_BUCKET:0 x1\n"
                + FURNACE_RECIPE, console("recipes"));
    }

    @Test
    public void bannedFuelsAreRefused() throws Exception {
        // nothing is no material, so it is banned line #2. LOG:2 bans only data 2, which is why
        // LOG:0 burns. bob uses spoutcraft and gets a notification, al gets a chat message, and an
        // empty cursor is allowed.
        String log = start(true, "unburnable.txt", "COAL\nnothing\nLOG:2\n");
        assertTrue(log.contains("[SEVERE] unburnable.txt banned #2 error"));
        assertEquals("[notification to bob] \u00a7cFuel blocked! | \u00a7fItem can't be fuel (COAL:0, 3000 ms)\n"
                + "fuel cancelled\n"
                + "[message to al] \u00a7cItem \u00a7fLOG(2)\u00a7c can't be used as fuel!\n"
                + "fuel cancelled\n"
                + "fuel allowed\n"
                + "fuel allowed\n",
                console("join bob spoutcraft", "join al", "fuel bob COAL", "fuel al LOG:2", "fuel al LOG:0", "fuel al"));
        // The ban holds only for the fuel slot: the same coal in a container slot is not
        // cancelled.
        assertFalse(server.click("al", InventorySlotType.CONTAINER, "COAL"));
    }

    @Test
    public void bannedSmeltingInputsAreRefused() throws Exception {
        start(true, "unsmeltable.txt", "SAND\n");
        // SAND is banned only as a smelting input; placed as fuel it passes.
        assertEquals("[notification to bob] \u00a7cSmelt blocked! | \u00a7fItem can't be smelted (SAND:0, 3000 ms)\n"
                + "smelt cancelled\n"
                + "smelt allowed\n"
                + "fuel allowed\n",
                console("join bob spoutcraft", "smelt bob SAND", "smelt bob COAL", "fuel bob SAND"));
    }

    @Test
    public void bannedCraftResultsAreReplacedByAir() throws Exception {
        start(true, "uncraftable.txt", "WOOD\n");
        // Besides cancelling, the banned result is swapped for an empty AIR stack.
        assertEquals("[message to al] \u00a7cItem \u00a7fWOOD(0)\u00a7c can't be crafted!\n"
                + "craft cancelled, result AIR:0 x0\n"
                + "craft allowed, result STICK:0 x1\n",
                console("join al", "craft al WOOD", "craft al STICK"));
    }

    @Test
    public void recipesReloadByAnOperatorTakesTheChangedFiles() throws Exception {
        start(true, "unburnable.txt", "COAL\n", "custom_recipes.txt", "FURNACE\niron_ore\niron_ingot\n");
        console("join al", "join bob");
        write("unburnable.txt", "STICK\n");
        write("custom_recipes.txt", "FURNACE\niron_ore\niron_ingot\nFURNACE\nlog\ncoal\n");
        // Before al is an operator, neither al's list command nor a reload by bob, who never
        // becomes one, picks up the new files, so COAL is still refused.
        assertTrue(console("say al /recipes list", "say bob /recipes reload", "fuel al COAL").endsWith("fuel cancelled\n"));
        assertTrue(console("op al", "say al /recipes reload").contains("[message to al] \u00a76Recipes and bans reloaded.\n"));
        assertEquals("fuel allowed\n", console("fuel al COAL"));
        assertTrue(console("fuel al STICK").endsWith("fuel cancelled\n"));
        // The iron_ore recipe, still in the file, is listed once: the reload adds only the new log
        // recipe to the server.
        assertEquals(FURNACE_RECIPE + "FURNACE LOG(-1) => COAL:0 x1\n", console("recipes"));
    }

    @Test
    public void withoutSpoutNothingIsBlockedButRecipesLoad() throws Exception {
        String log = start(false, "unburnable.txt", "COAL\n", "custom_recipes.txt", "FURNACE\niron_ore\niron_ingot\n");
        assertTrue(log.contains("[WARNING] Spout not detected, blocking recipes disabled!"));
        // Without the Spout plugin, COAL burns despite the ban, but the recipe still reaches the
        // server.
        assertEquals("fuel allowed\n" + FURNACE_RECIPE, console("join al", "fuel al COAL", "recipes"));
    }

    @Test
    public void debugTrueLogsDebugLines() throws Exception {
        String log = start(true, "config.yml", "debug: true\n", "unburnable.txt", "COAL\n");
        assertTrue(log.contains("[INFO] [RecipeManager] DEBUG: debugging enabled !"));
        // With debug on, each banned item is logged, here COAL with data -1 for the whole
        // material.
        assertTrue(log.contains("[INFO] [RecipeManager] DEBUG:   COAL(-1)"));
    }
}

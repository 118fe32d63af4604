/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit;

public enum Material {
    /**
     * Bukkit's Material has every block and item; this stub has only these.
     */
    AIR(0), WOOD(5), SAND(12), IRON_ORE(15), LOG(17), COBBLESTONE_STAIRS(67), COAL(263),
    IRON_INGOT(265), STICK(280), PAINTING(321), BUCKET(325), LAVA_BUCKET(327);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /* the material of a game id, null for an unknown id */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}

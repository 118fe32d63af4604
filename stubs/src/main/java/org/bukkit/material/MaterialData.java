/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
    private final int type;
    private final byte data;

    public MaterialData(int type, byte data) {
        this.type = type;
        this.data = data;
    }

    public int getItemTypeId() {
        return type;
    }

    /* -1 stands for the whole material */
    public byte getData() {
        return data;
    }

    public Material getItemType() {
        return Material.getMaterial(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MaterialData && ((MaterialData) other).type == type && ((MaterialData) other).data == data;
    }

    @Override
    public int hashCode() {
        return type * 256 + data;
    }

    @Override
    public String toString() {
        return getItemType() + "(" + data + ")";
    }
}

/* Stand-in for the Bukkit API (not served by Maven Central): only what RecipeManager calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
    /**
     * Type and amount are fixed here; Bukkit's ItemStack also has setTypeId and setAmount.
     */
    private final int type;
    private final int amount;
    private short durability;

    public ItemStack(int type) {
        this(type, 0);
    }

    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return Material.getMaterial(type);
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /* the type with the durability as its data */
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    @Override
    public String toString() {
        return getType() + ":" + durability + " x" + amount;
    }
}

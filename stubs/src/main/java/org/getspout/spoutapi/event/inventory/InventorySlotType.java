/* Stand-in for the Spout API (not served by Maven Central): only what RecipeManager calls. */
package org.getspout.spoutapi.event.inventory;

/**
 * Spout's InventorySlotType has more values, such as ARMOR and RESULT.
 */
public enum InventorySlotType { CONTAINER, FUEL, SMELTING }

// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** An item lying in the world. */
public class Item extends Entity {
    private ItemStack stack;

    public Item(Location location, ItemStack stack) {
        super(location);
        this.stack = stack.clone();
    }

    /** A copy: only setItemStack changes the item. */
    public ItemStack getItemStack() {
        return stack.clone();
    }

    public void setItemStack(ItemStack stack) {
        this.stack = stack.clone();
    }
}

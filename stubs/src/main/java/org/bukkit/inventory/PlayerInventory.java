// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.inventory;

import org.bukkit.Material;

/** The main hand holds one of the first nine slots. */
public class PlayerInventory extends Inventory {
    private int heldSlot;

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    /** AIR when the held slot is empty. */
    public ItemStack getItemInMainHand() {
        return slots[heldSlot] == null ? new ItemStack(Material.AIR, 0) : slots[heldSlot];
    }
}

// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}

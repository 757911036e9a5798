// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN
}

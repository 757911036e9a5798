// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    public LivingEntity(Location location) {
        super(location);
    }
}

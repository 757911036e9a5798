// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private Location location;

    public Entity(Location location) {
        this.location = location.clone();
    }

    /** A copy: moving it does not move the entity. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}

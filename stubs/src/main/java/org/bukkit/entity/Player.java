// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.entity;

import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** A player holds the permissions it was given, or all of them with "*". */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final Consumer<String> output;
    private final PlayerInventory inventory = new PlayerInventory();

    /** What the player receives goes to output. */
    public Player(String name, Set<String> permissions, Location location, Consumer<String> output) {
        super(location);
        this.name = name;
        this.permissions = permissions;
        this.output = output;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        output.accept(message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}

// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.command;

public interface CommandExecutor {
    /** Returning false has the usage line sent to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.command;

/** A command with the usage line that plugin.yml gives it. */
public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}

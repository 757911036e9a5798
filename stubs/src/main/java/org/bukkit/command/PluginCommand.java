// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.command;

import java.util.List;

/** A command of a plugin, run by the executor that the plugin sets. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(getUsage());
        }
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return executor instanceof TabCompleter completer ? completer.onTabComplete(sender, this, label, args) : List.of();
    }
}

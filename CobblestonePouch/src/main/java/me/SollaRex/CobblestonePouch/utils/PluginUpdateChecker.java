/*
 * Fetches the newest published version string for the plugin's SpigotMC resource and compares it
 * with the version in the plugin description, logging a notice when they differ. getVersion does
 * the network read on an asynchronous scheduler task and hands the first whitespace-separated
 * token to a callback, which checkVersion supplies.
 */
package me.SollaRex.CobblestonePouch.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import me.SollaRex.CobblestonePouch.CobblestonePouch;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Consumer;

public class PluginUpdateChecker {
    private JavaPlugin plugin;
    private int resourceId = 89099;

    public PluginUpdateChecker(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    private void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                // An empty response means the callback never runs and nothing is logged.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }

    public void checkVersion() {
        getVersion(version -> {
            // Any mismatch, ignoring case, counts as an update, even when the remote version is
            // older; this runs on the asynchronous task.
            if (!(CobblestonePouch.instance.getDescription().getVersion().equalsIgnoreCase(version))) {
                Bukkit.getLogger().info("There is a new update available for CobblestonePouches!");
            }
        });
    }
}

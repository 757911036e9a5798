/*
 * Runs the plugin's start-up sequence: it writes the default config, builds a ConfigurationValues
 * reader, then creates and registers the five event listeners with the shared
 * CobblestonePouch.instance. It also starts an update check, binds the "cp" command, optionally
 * starts bStats metrics and logs how long all of this took. CobblestonePouch.instance must already
 * be set before enable() is called, because every step reads it.
 */
package me.SollaRex.CobblestonePouch.utils;

import me.SollaRex.CobblestonePouch.CobblestonePouch;
import me.SollaRex.CobblestonePouch.commands.CobblestonePouchCommand;
import me.SollaRex.CobblestonePouch.listeners.ChatWithdrawListener;
import me.SollaRex.CobblestonePouch.listeners.FastPlaceListener;
import me.SollaRex.CobblestonePouch.listeners.FastWithdrawListener;
import me.SollaRex.CobblestonePouch.listeners.PickupListener;
import me.SollaRex.CobblestonePouch.listeners.TomeRedeemListener;

import org.bstats.bukkit.Metrics;

import org.bukkit.Bukkit;

public class PluginEnableJob {
    public void enable() {
        long startUnixTime = System.currentTimeMillis();
        // Writes config.yml from the plugin jar only when no file exists yet, and does so before
        // ConfigurationValues is built and getBStatsEnabled is read.
        CobblestonePouch.instance.saveDefaultConfig();
        ConfigurationValues get = new ConfigurationValues();

        PickupListener pickupListener = new PickupListener();
        FastWithdrawListener fastListener = new FastWithdrawListener();
        ChatWithdrawListener chatListener = new ChatWithdrawListener();
        FastPlaceListener placeListener = new FastPlaceListener();
        TomeRedeemListener redeemListener = new TomeRedeemListener();
        PluginUpdateChecker updateChecker = new PluginUpdateChecker(CobblestonePouch.instance);

        Bukkit.getServer().getPluginManager().registerEvents(pickupListener, CobblestonePouch.instance);
        Bukkit.getServer().getPluginManager().registerEvents(fastListener, CobblestonePouch.instance);
        Bukkit.getServer().getPluginManager().registerEvents(chatListener, CobblestonePouch.instance);
        Bukkit.getServer().getPluginManager().registerEvents(placeListener, CobblestonePouch.instance);
        Bukkit.getServer().getPluginManager().registerEvents(redeemListener, CobblestonePouch.instance);
        // Returns at once; the request runs on a scheduler thread, so its log line may appear
        // after the "successfully enabled" message.
        updateChecker.checkVersion();

        // The "cp" command must be declared in plugin.yml, or getCommand returns null here.
        CobblestonePouch.instance.getCommand("cp").setExecutor(new CobblestonePouchCommand());

        if (get.getBStatsEnabled()) {
            int pluginId = 10378; // bStats plugin id
            // The Metrics instance is not kept; constructing it is what starts bStats reporting.
            new Metrics(CobblestonePouch.instance, pluginId);
            Bukkit.getLogger().info("CobblestonePouch is collecting data for bStats! If you wish to disable it, head to the functionality section in the config.yml.");
        } else {
            Bukkit.getLogger().info("CobblestonePouch is not collecting data for bStats!");
        }

        long stopUnixTime = System.currentTimeMillis();
        // Wall-clock duration of enable(), e.g. start 1000 and stop 1042 give 42 ms.
        long enableDelay = stopUnixTime-startUnixTime;
        Bukkit.getLogger().info("CobblestonePouch has been successfully enabled! (took " + Long.toString(enableDelay) + "ms)");
    }
}

package me.SollaRex.CobblestonePouch;

import me.SollaRex.CobblestonePouch.commands.CobblestonePouchCommand;
import me.SollaRex.CobblestonePouch.listeners.ChatWithdrawListener;
import me.SollaRex.CobblestonePouch.listeners.FastPlaceListener;
import me.SollaRex.CobblestonePouch.listeners.FastWithdrawListener;
import me.SollaRex.CobblestonePouch.listeners.PickupListener;
import me.SollaRex.CobblestonePouch.listeners.TomeRedeemListener;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point: registers the listeners and the /cp executor, then starts bStats only if the
 * config allows it.
 */
public class CobblestonePouch extends JavaPlugin{
    public static CobblestonePouch instance;


    @Override
    public void onEnable(){
        // Set before any listener, command or ConfigurationValues is built, so anything reading
        // this static field while being constructed gets the plugin rather than null.
        instance = this;
        long startUnixTime = System.currentTimeMillis();
        // Writes the bundled config.yml only when none exists, so the bStats flag below always has
        // a file to read and admin edits are kept.
        this.saveDefaultConfig();

        PickupListener listener = new PickupListener();
        FastWithdrawListener listener1 = new FastWithdrawListener();
        ChatWithdrawListener listener3 = new ChatWithdrawListener();
        FastPlaceListener listener4 = new FastPlaceListener();
        TomeRedeemListener listener5 = new TomeRedeemListener();

        Bukkit.getServer().getPluginManager().registerEvents(listener, this);
        Bukkit.getServer().getPluginManager().registerEvents(listener1, this);
        Bukkit.getServer().getPluginManager().registerEvents(listener3, this);
        Bukkit.getServer().getPluginManager().registerEvents(listener4, this);
        Bukkit.getServer().getPluginManager().registerEvents(listener5, this);
        // getCommand returns null when "cp" is not declared in plugin.yml, which would make this
        // line throw.
        this.getCommand("cp").setExecutor(new CobblestonePouchCommand());
        ConfigurationValues get = new ConfigurationValues();
        boolean bstatsenabled = get.getBStatsEnabled();
        if(bstatsenabled){
            int pluginId = 10378; // The plugin's bStats ID
            new Metrics(this, pluginId);
            Bukkit.getLogger().info("CobblestonePouch is collecting data for bStats! If you wish to disable it, head to the functionality section in the config.yml.");

        } else{
            Bukkit.getLogger().info("CobblestonePouch is not collecting data for bStats!");
        }
        // The reported time spans everything from saving the config to starting metrics.
        long stopUnixTime = System.currentTimeMillis();
        long enableDelay = stopUnixTime - startUnixTime;
        Bukkit.getLogger().info("CobblestonePouch has been successfully enabled! (took " + Long.toString(enableDelay) + "ms)");
    }

}

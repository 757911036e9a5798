package me.SollaRex.CobblestonePouch;

import me.SollaRex.CobblestonePouch.utils.PluginEnableJob;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point: hands start-up to PluginEnableJob, which registers the listeners and the /cp
 * executor, runs the update check, then starts bStats only if the config allows it.
 */
public class CobblestonePouch extends JavaPlugin{
    public static CobblestonePouch instance;
    PluginEnableJob enabler = new PluginEnableJob();


    @Override
    public void onEnable(){
        // Set before any listener, command or ConfigurationValues is built, so anything reading
        // this static field while being constructed gets the plugin rather than null.
        instance = this;
        this.enabler.enable();
    }

}

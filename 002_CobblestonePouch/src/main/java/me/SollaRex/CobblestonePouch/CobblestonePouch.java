package me.SollaRex.CobblestonePouch;

import me.SollaRex.CobblestonePouch.utils.PluginEnableJob;

import org.bukkit.plugin.java.JavaPlugin;

public class CobblestonePouch extends JavaPlugin {
    // Plugin instance shared with the other classes
    public static CobblestonePouch instance;
    PluginEnableJob enabler = new PluginEnableJob();

    @Override
    public void onEnable() {
        // Set before the enable job runs, because ConfigurationValues and other classes read this
        // static field.
        instance = this;
        this.enabler.enable();
    }
}

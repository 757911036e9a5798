// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    /**
     * Loads the plugin in a jar or a classes folder as a server does: reads its plugin.yml, creates its
     * main class, gives it its description, data folder, logger and commands, and enables it.
     */
    public static JavaPlugin load(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()},
                JavaPluginLoader.class.getClassLoader());
        URL pluginYml = loader.findResource("plugin.yml");
        if (pluginYml == null) {
            throw new FileNotFoundException("No plugin.yml in " + file);
        }
        PluginDescriptionFile description;
        try (InputStream stream = pluginYml.openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.description = description;
        plugin.dataFolder = new File(server.getPluginsFolder(), description.getName());
        plugin.logger = server.createLogger(description.getName());
        description.getCommands().forEach((name, values) ->
                server.registerCommand(new PluginCommand(name, String.valueOf(values.get("usage")))));
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.enabled = true;
        plugin.onEnable();
        return plugin;
    }
}

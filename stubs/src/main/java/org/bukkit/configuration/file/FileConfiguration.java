// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.configuration.file;

import org.bukkit.configuration.Configuration;

/** A configuration kept in a file. */
public abstract class FileConfiguration extends Configuration {
}

// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.util;

public interface Consumer<T> {
    void accept(T t);
}

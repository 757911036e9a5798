// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.event;

/** Each event class also has a static getHandlerList() that returns the same list. */
public abstract class Event {
    public abstract HandlerList getHandlers();
}

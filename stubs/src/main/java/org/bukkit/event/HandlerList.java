// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The handlers of one event class, kept in priority order. */
public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<Map.Entry<EventPriority, Consumer<Event>>> handlers = new ArrayList<>();

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Drops the handlers of every event class, as when the server starts again. */
    public static void unregisterAll() {
        synchronized (ALL) {
            ALL.forEach(list -> list.handlers.clear());
        }
    }

    public synchronized void register(EventPriority priority, Consumer<Event> handler) {
        handlers.add(Map.entry(priority, handler));
        handlers.sort(Comparator.comparing(Map.Entry::getKey));
    }

    public synchronized void call(Event event) {
        for (Map.Entry<EventPriority, Consumer<Event>> handler : handlers) {
            handler.getValue().accept(event);
        }
    }
}

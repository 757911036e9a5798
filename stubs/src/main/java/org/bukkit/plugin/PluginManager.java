// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    /**
     * Registers each @EventHandler method with the HandlerList that the static getHandlerList() of
     * its event class returns.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> eventClass = method.getParameterTypes()[0];
            HandlerList handlers;
            try {
                Method getter = eventClass.getMethod("getHandlerList");
                if (!Modifier.isStatic(getter.getModifiers())) {
                    throw new NoSuchMethodException(eventClass.getName() + ".getHandlerList() is not static");
                }
                handlers = (HandlerList) getter.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No static getHandlerList() on " + eventClass.getName(), e);
            }
            method.setAccessible(true);
            handlers.register(handler.priority(), event -> {
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    plugin.getLogger().log(Level.SEVERE, "Could not pass " + eventClass.getSimpleName() + " to "
                            + listener.getClass().getSimpleName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** Runs the event's handlers in priority order. */
    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }
}

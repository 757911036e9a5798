// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs at the next tick. */
    BukkitTask runTask(Plugin plugin, Runnable task);

    /** Runs at the next tick; the future holds its result. */
    <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task);

    /** Runs after the given number of ticks. */
    void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    /** Runs on another thread. */
    void runTaskAsynchronously(Plugin plugin, Runnable task);
}

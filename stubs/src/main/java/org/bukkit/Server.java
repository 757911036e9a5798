// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * One world, its players, the plugins' commands and a scheduler that runs by ticks. Every message a
 * player or the console receives, and every log line, is printed on a line that names its receiver.
 */
public class Server {
    private record Task(long due, Runnable run) implements BukkitTask {
    }

    private final File pluginsFolder;
    private final PrintStream out;
    private final Logger logger;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Thread> asyncTasks = new ArrayList<>();
    private final Thread mainThread = Thread.currentThread();
    private long currentTick;

    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            print("console", message);
        }
    };

    private final BukkitScheduler scheduler = new BukkitScheduler() {
        @Override
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            return schedule(task, 1);
        }

        @Override
        public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
            FutureTask<T> future = new FutureTask<>(task);
            schedule(future, 1);
            return future;
        }

        @Override
        public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
            schedule(task, delay);
        }

        @Override
        public void runTaskAsynchronously(Plugin plugin, Runnable task) {
            Thread thread = new Thread(task);
            synchronized (asyncTasks) {
                asyncTasks.add(thread);
            }
            thread.start();
        }
    };

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        this.logger = createLogger(null);
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
    }

    public void print(String receiver, String text) {
        out.println("[" + receiver + "] " + text);
    }

    /** A logger whose lines are printed, each with the given name, if any, in front. */
    public Logger createLogger(String name) {
        Logger created = Logger.getAnonymousLogger();
        created.setUseParentHandlers(false);
        created.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("log", record.getLevel() + (name == null ? " " : " [" + name + "] ") + record.getMessage()
                        + (record.getThrown() == null ? "" : " " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return created;
    }

    public Logger getLogger() {
        return logger;
    }

    /** The main thread is the one that made the server and runs its ticks. */
    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** A player joins, standing in the world; "*" gives every permission. */
    public Player join(String name, Set<String> permissions) {
        Player player = new Player(name, permissions, new Location(world, 0, 64, 0), message -> print(name, message));
        players.put(name.toLowerCase(Locale.ROOT), player);
        world.getEntities().add(player);
        return player;
    }

    /** The online player of that name, in any case, or null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Runs a command line, such as "cp give", as the sender typed it without its slash. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Completes the last word of a command line; a line of only the command completes its first argument. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = (commandLine.contains(" ") ? commandLine : commandLine + " ").split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        return command == null ? List.of()
                : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private BukkitTask schedule(Runnable run, long delay) {
        synchronized (tasks) {
            Task task = new Task(currentTick + Math.max(1, delay), run);
            tasks.add(task);
            return task;
        }
    }

    /** Runs the next tick: every task that is due by then. */
    public void tick() {
        List<Task> due;
        synchronized (tasks) {
            currentTick++;
            due = tasks.stream().filter(task -> task.due() <= currentTick).toList();
            tasks.removeAll(due);
        }
        for (Task task : due) {
            try {
                task.run().run();
            } catch (RuntimeException e) {
                logger.log(Level.SEVERE, "A task failed", e);
            }
        }
    }

    /** Waits for the tasks that run on other threads. */
    public void awaitAsyncTasks() throws InterruptedException {
        List<Thread> running;
        synchronized (asyncTasks) {
            running = new ArrayList<>(asyncTasks);
        }
        for (Thread thread : running) {
            thread.join();
        }
    }
}

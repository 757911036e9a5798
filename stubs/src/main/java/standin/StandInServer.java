// Stand-in for the game server, not the real one: its console lets a person act as players would.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Started with plugin jars as its arguments, it loads them, then reads lines from standard input
 * until their end, each one action of a player or of the console (see README.md), and runs one
 * tick after each.
 */
public class StandInServer {
    private final Server server;
    private final World world;

    public StandInServer(File pluginsFolder, PrintStream out) {
        server = new Server(pluginsFolder, out);
        world = server.getWorld();
    }

    public Server getServer() {
        return server;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandInServer standIn = new StandInServer(new File("plugins"), out);
        for (String plugin : args) {
            JavaPluginLoader.load(standIn.server, new File(plugin));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            standIn.handle(line);
        }
        standIn.server.awaitAsyncTasks();
    }

    /** Runs one console line, then one tick. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            run(words);
        } catch (RuntimeException e) {
            server.print("console", "Cannot run \"" + line.trim() + "\": " + e);
        }
        server.tick();
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "" -> { }
            case "join" -> server.join(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), join(words, 1));
            case "block" -> {
                Block block = world.getBlockAt(number(words[1]), number(words[2]), number(words[3]));
                if (words.length > 4) {
                    block.setType(Material.valueOf(words[4].toUpperCase()));
                }
                server.print("block", words[1] + " " + words[2] + " " + words[3] + " " + block.getType());
            }
            case "items" -> {
                for (Entity entity : world.getEntities()) {
                    if (entity instanceof Item item) {
                        ItemStack stack = item.getItemStack();
                        server.print("items", stack.getType() + " x" + stack.getAmount() + " at " + item.getLocation());
                    }
                }
            }
            case "tick" -> {
                for (int i = words.length > 1 ? number(words[1]) : 1; i > 0; i--) {
                    server.tick();
                }
            }
            default -> {
                Player player = server.getPlayer(words[0]);
                if (player == null) {
                    throw new IllegalArgumentException(words[0] + " is no command and no player online");
                }
                act(player, words);
            }
        }
    }

    private void act(Player player, String[] words) {
        switch (words[1]) {
            case "tab" -> server.print(player.getName() + " tab", String.join(" ",
                    server.tabComplete(player, join(words, 2).substring(1))));
            case "chat" -> chat(player, join(words, 2));
            case "left" -> interact(player, Action.LEFT_CLICK_AIR, null, null);
            case "right" -> {
                if (words.length > 2) {
                    interact(player, Action.RIGHT_CLICK_BLOCK,
                            world.getBlockAt(number(words[2]), number(words[3]), number(words[4])),
                            BlockFace.valueOf(words[5].toUpperCase()));
                } else {
                    interact(player, Action.RIGHT_CLICK_AIR, null, null);
                }
            }
            case "pickup" -> pickup(player, number(words[2]));
            case "give" -> player.getInventory().addItem(
                    new ItemStack(Material.valueOf(words[2].toUpperCase()), number(words[3])));
            case "hold" -> player.getInventory().setHeldItemSlot(number(words[2]));
            case "tp" -> player.teleport(new Location(world, Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "inv" -> printInventory(player);
            default -> {
                if (!words[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown action " + words[1]);
                }
                server.dispatchCommand(player, join(words, 1).substring(1));
            }
        }
    }

    /** As in the game server, chat is heard on a thread of its own while the main thread goes on ticking. */
    private void chat(Player player, String message) {
        Thread thread = new Thread(() -> {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.getOnlinePlayers().forEach(receiver -> receiver.sendMessage("<" + player.getName() + "> " + message));
            }
        });
        thread.start();
        try {
            // Ticks every 50 ms while the chat thread runs, close to the game server's 20 ticks a
            // second. Unlike the game server, the console waits here until every chat handler has
            // finished, so the next line never runs alongside them.
            for (thread.join(50); thread.isAlive(); thread.join(50)) {
                server.tick();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A click with the main hand, holding what the held slot holds. */
    private void interact(Player player, Action action, Block block, BlockFace face) {
        // The game server can also fire this event for the off hand, but here only the main hand
        // is ever passed.
        ItemStack held = player.getInventory().getItemInMainHand();
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action,
                held.getType() == Material.AIR ? null : held, block, face, EquipmentSlot.HAND));
    }

    /** Cobblestone lying at the player is picked up: unless cancelled, what fits goes into the inventory. */
    private void pickup(Player player, int amount) {
        Item item = world.dropItem(player.getLocation(), new ItemStack(Material.COBBLESTONE, amount));
        EntityPickupItemEvent event = new EntityPickupItemEvent(player, item);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            Map<Integer, ItemStack> left = player.getInventory().addItem(item.getItemStack());
            if (left.isEmpty()) {
                item.remove();
            } else {
                item.setItemStack(left.get(0));
            }
        }
    }

    private void printInventory(Player player) {
        ItemStack[] slots = player.getInventory().getContents();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                ItemMeta meta = slots[slot].getItemMeta();
                server.print(player.getName() + " inv", slot + " " + slots[slot].getType() + " x" + slots[slot].getAmount()
                        + " name=" + meta.getDisplayName() + " lore=" + meta.getLore()
                        + " data=" + meta.getPersistentDataContainer());
            }
        }
    }

    private static String join(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }
}

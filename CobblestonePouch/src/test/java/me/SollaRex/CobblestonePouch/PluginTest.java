/*
 * Gives each test a fresh plugin: a new StandInServer, the plugin loaded from target/classes, and
 * a CobblestonePouchAPI for inspecting items. run() feeds console lines and returns only what they
 * printed, and the helpers read a named player's pouch, stored amount and item counts. A JVM-wide
 * URL handler answers each https request with publishedVersion.
 */
package me.SollaRex.CobblestonePouch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Loads the plugin from its classes into a stand-in server, as a server loads it, and drives it
 * by the stand-in's console lines.
 */
abstract class PluginTest {
    /** What the update check reads; every enable runs it, and no test goes to the network. */
    static volatile String publishedVersion = "";

    static {
        // The factory can be set only once per JVM, which is why it sits in a static block.
        // Returning null leaves every other protocol to the default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(publishedVersion.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    /**
     * A new temporary folder per test keeps each server's plugin data and config apart.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    StandInServer standIn;
    Server server;
    CobblestonePouchAPI api;

    @BeforeEach
    void startServer() throws Exception {
        standIn = start(folder, output);
        server = standIn.getServer();
        api = new CobblestonePouchAPI();
    }

    static StandInServer start(File pluginsFolder, ByteArrayOutputStream out) throws Exception {
        StandInServer started = new StandInServer(pluginsFolder, new PrintStream(out, true, StandardCharsets.UTF_8));
        // Reads compiled classes, so the main sources must be built before the tests run.
        JavaPluginLoader.load(started.getServer(), new File("target/classes"));
        return started;
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        // Cleared first so the result holds only this call's lines. printed() reads the same
        // buffer without clearing it.
        output.reset();
        for (String line : lines) {
            standIn.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    String printed() {
        return output.toString(StandardCharsets.UTF_8);
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    ItemStack pouch(String name) {
        return api.getPouch(player(name).getInventory());
    }

    int stored(String name) {
        return api.getCobblestoneAmount(pouch(name));
    }

    int count(String name, Material type) {
        // Null slots are empty and skipped, and the amounts of all matching stacks are summed.
        return Arrays.stream(player(name).getInventory().getContents()).filter(Objects::nonNull)
                .filter(stack -> stack.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }
}

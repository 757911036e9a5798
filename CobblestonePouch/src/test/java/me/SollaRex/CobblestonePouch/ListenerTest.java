/*
 * Tests the plugin's in-world handling: right-clicking a tome, picking up cobblestone, fast
 * withdraw through chat after a left click, and fast place on a right click. Each test starts with
 * Steve, joined with *, holding the pouch that /cp give hands out. A nested listener records the
 * fast-withdraw events the plugin fires, which shows what other plugins receive.
 */
package me.SollaRex.CobblestonePouch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ListenerTest extends PluginTest {
    @BeforeEach
    void joinWithPouch() {
        run("join Steve *", "Steve /cp give");
    }

    @Test
    void rightClickingATomeTurnsItIntoAPouchOfARewardLevel() {
        run("join Alex", "Steve /cp tome Alex", "Alex right");
        assertEquals(0, count("Alex", Material.BOOK));
        // The level that comes out varies, so either pouch name is accepted.
        assertTrue(Set.of("§6Small Cobblestone Pouch", "§bLarge Cobblestone Pouch")
                .contains(pouch("Alex").getItemMeta().getDisplayName()));
    }

    @Test
    void pickedUpCobblestoneGoesIntoThePouchUpToItsMaximum() {
        run("Steve pickup 20");
        assertEquals(20, stored("Steve"));
        assertEquals(0, count("Steve", Material.COBBLESTONE));
        // The picked-up item entity is gone, leaving only Steve in the world.
        assertEquals(List.of(player("Steve")), server.getWorld().getEntities());

        run("Steve /cp adminset 9990", "Steve pickup 64");
        assertEquals(10000, stored("Steve"));
        // From 9990, only 10 of the 64 fit under the 10000 cap, and the other 54 land in the
        // inventory.
        assertEquals(54, count("Steve", Material.COBBLESTONE));
    }

    public static class WithdrawListener implements Listener {
        final List<String> heard = new ArrayList<>();

        @EventHandler
        public void onWithdraw(CobblestonePouchFastWithdrawEvent event) {
            heard.add(event.getAttemptedWithdrawAmount() + " " + event.wasSuccessful());
        }
    }

    @Test
    void fastWithdrawAsksInChatAndTellsOtherPlugins() {
        WithdrawListener listener = new WithdrawListener();
        // Registered under the plugin instance so the plugin manager delivers the plugin's events
        // to it.
        server.getPluginManager().registerEvents(listener, CobblestonePouch.instance);
        run("join Alex", "Steve /cp adminset 100");

        assertTrue(run("Steve left").contains("[Steve] §eType in chat how much cobblestone to withdraw, or cancel."));
        assertEquals("[Steve] §aWithdrew 30 cobblestone.\n", run("Steve chat 30"));
        assertEquals(70, stored("Steve"));
        assertEquals(30, count("Steve", Material.COBBLESTONE));

        assertTrue(run("Steve left", "Steve chat cancel").endsWith("[Steve] §eThe withdraw was cancelled.\n"));
        assertTrue(run("Steve left", "Steve chat lots").endsWith("[Steve] §cThat is not a number; the withdraw was ended.\n"));
        assertTrue(run("Steve left", "Steve chat 0").endsWith("[Steve] §cThe amount must be at least 1.\n"));
        // One event fires per attempt. Cancel and a non-number both report -1 and failure, 0
        // reports 0 and failure, and only 30 succeeds.
        assertEquals(List.of("30 true", "-1 false", "-1 false", "0 false"), listener.heard);
        assertEquals(70, stored("Steve"));
        // Once a prompt has ended, chat is no longer captured and reaches both players as usual.
        assertEquals("[Steve] <Steve> 5\n[Alex] <Steve> 5\n", run("Steve chat 5"));
    }

    @Test
    void fastPlacePutsCobblestoneOnTheClickedFace() {
        run("Steve /cp adminset 10", "block 5 64 5 stone");
        // A click on the top face of the stone at 5,64,5 places cobblestone at 5,65,5 and takes
        // one from the pouch.
        run("Steve right 5 64 5 up");
        assertEquals(Material.COBBLESTONE, server.getWorld().getBlockAt(5, 65, 5).getType());
        assertEquals(9, stored("Steve"));

        run("Steve right 5 64 5 east");
        // A second place right away is refused, and the same click works after 10 ticks.
        assertEquals(Material.AIR, server.getWorld().getBlockAt(6, 64, 5).getType());
        run("tick 10", "Steve right 5 64 5 east");
        assertEquals(Material.COBBLESTONE, server.getWorld().getBlockAt(6, 64, 5).getType());
        assertEquals(8, stored("Steve"));

        run("join Alex", "Alex tp 5 64 6", "tick 10", "Steve right 5 64 5 south");
        // The south face leads to 5,64,6, where Alex stands, so nothing is placed and nothing is
        // taken.
        assertFalse(server.getWorld().getBlockAt(5, 64, 6).getType() == Material.COBBLESTONE);
        assertEquals(8, stored("Steve"));
    }
}

/*
 * Drives each /cp subcommand through console lines and compares the exact lines each receiver
 * gets, along with the pouch totals and inventory counts left behind. Steve joins with * and can
 * use every subcommand here, while Alex joins with nothing, so most sections end with the denied
 * and console-only replies. Each printed line starts with its receiver's name, and "console cp
 * ..." runs the command as the console.
 */
package me.SollaRex.CobblestonePouch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {
    @BeforeEach
    void join() {
        run("join Steve *", "join Alex");
    }

    @Test
    void noArgumentsShowsTheUsage() {
        assertEquals("[Steve] §eUsage: /cp <give|tome|add|withdraw|adminadd|adminremove|adminset> [amount|player] [level]\n",
                run("Steve /cp"));
    }

    @Test
    void givePouches() {
        // With no target or level, give goes to the sender and yields the small pouch, while level
        // 2 yields the large one.
        assertTrue(run("Steve /cp give").contains("[Steve] §aYou received a cobblestone pouch."));
        assertEquals("§6Small Cobblestone Pouch", pouch("Steve").getItemMeta().getDisplayName());

        String out = run("Steve /cp give Alex 2");
        assertTrue(out.contains("[Alex] §aYou received a cobblestone pouch.") && out.contains("[Steve] §aSent to Alex."), out);
        assertEquals("§bLarge Cobblestone Pouch", pouch("Alex").getItemMeta().getDisplayName());

        assertEquals("[Steve] §cThat player is not online.\n", run("Steve /cp give Bob"));
        assertEquals("[Steve] §cThere is no pouch or tome of that level.\n", run("Steve /cp give Alex 7"));
        assertEquals("[console] §cOnly players can do that.\n", run("console cp give"));
        assertTrue(run("Alex /cp give Steve").contains("[Alex] §cYou do not have permission to do that."));
        // The refused give leaves Alex with just one leather item, the level 2 pouch received
        // above.
        assertEquals(1, count("Alex", Material.LEATHER));

        // 2304 dirt is 36 stacks of 64, enough to fill every storage slot, so the pouch drops at
        // Alex's location and becomes the newest world entity.
        out = run("Alex give dirt 2304", "Steve /cp give Alex");
        assertTrue(out.contains("[Alex] §aYou received a cobblestone pouch; your inventory was full"), out);
        Item dropped = (Item) server.getWorld().getEntities().get(server.getWorld().getEntities().size() - 1);
        assertTrue(api.isPouch(dropped.getItemStack()));
        assertEquals(player("Alex").getLocation().toString(), dropped.getLocation().toString());
    }

    @Test
    void giveTomes() {
        run("Steve /cp tome");
        assertEquals(1, count("Steve", Material.BOOK));
        assertTrue(run("Steve /cp tome Alex").contains("[Steve] §aSent to Alex."));
        assertEquals("§dPouch Tome", player("Alex").getInventory().getContents()[0].getItemMeta().getDisplayName());
    }

    @Test
    void addMovesCobblestoneIntoThePouch() {
        run("Steve /cp give", "Steve give cobblestone 100");
        // 40 of the 100 cobblestone move in and 60 remain. "all" then moves those 60, giving 100
        // stored.
        assertEquals("[Steve] §aAdded 40 cobblestone to your pouch.\n", run("Steve /cp add 40"));
        assertEquals(40, stored("Steve"));
        assertEquals(60, count("Steve", Material.COBBLESTONE));
        run("Steve /cp add all");
        assertEquals(100, stored("Steve"));
        assertEquals(0, count("Steve", Material.COBBLESTONE));

        run("Steve give cobblestone 20");
        assertEquals("[Steve] §cYou do not have that much cobblestone.\n", run("Steve /cp add 21"));
        assertEquals("[Steve] §cThe amount must be at least 1.\n", run("Steve /cp add 0"));
        assertEquals("[Steve] §cThat is not a valid amount.\n", run("Steve /cp add abc"));
        run("Steve /cp adminset 9990");
        // At 9990 stored with a 10000 cap, adding 20 would reach 10010. The whole add is refused
        // and all 20 stay in the inventory, whereas a pickup fills up to the cap.
        assertEquals("[Steve] §cYour pouch cannot hold that much cobblestone.\n", run("Steve /cp add 20"));
        assertEquals(9990, stored("Steve"));
        assertEquals(20, count("Steve", Material.COBBLESTONE));

        assertEquals("[console] §cOnly players can do that.\n", run("console cp add 10"));
        assertEquals("[Alex] §cYou do not have permission to do that.\n", run("Alex /cp add 10"));
    }

    @Test
    void withdrawHandsOutStacksOf64() {
        run("Steve /cp give", "Steve /cp adminset 200");
        assertEquals("[Steve] §aWithdrew 150 cobblestone from your pouch.\n", run("Steve /cp withdraw 150"));
        assertEquals(50, stored("Steve"));
        // 150 is handed out as 64 + 64 + 22.
        assertEquals(List.of(64, 64, 22), Arrays.stream(player("Steve").getInventory().getContents())
                .filter(stack -> stack != null && stack.getType() == Material.COBBLESTONE).map(ItemStack::getAmount).toList());

        assertEquals("[Steve] §cYour pouch does not hold that much cobblestone.\n", run("Steve /cp withdraw 51"));
        run("Steve give dirt 2048");
        // 32 dirt stacks, the pouch and three cobblestone stacks take 36 slots. The reported room
        // is 0 even though the 22-stack is not full, and nothing leaves the pouch.
        assertEquals("[Steve] §cYour inventory has room for 0 cobblestone only.\n", run("Steve /cp withdraw 50"));
        assertEquals(50, stored("Steve"));
        assertEquals("[Steve] §cGive an amount to withdraw.\n", run("Steve /cp withdraw"));
        run("join Bob *");
        assertEquals("[Bob] §cYou have no pouch in your inventory.\n", run("Bob /cp withdraw 5"));
    }

    @Test
    void adminCommandsSetThePouch() {
        run("Steve /cp give", "Alex /cp give");
        assertEquals("[Steve] §aYour pouch now holds 500 cobblestone.\n", run("Steve /cp adminadd 500"));
        run("Steve /cp adminremove 200");
        assertEquals(300, stored("Steve"));
        // 300 minus 301 would go negative, so the remove is refused and 300 stays stored.
        assertEquals("[Steve] §cThe amount cannot go below zero.\n", run("Steve /cp adminremove 301"));
        run("Steve /cp adminset 42");
        assertEquals(42, stored("Steve"));
        assertEquals("§7Cobblestone: 42", pouch("Steve").getItemMeta().getLore().get(1));
        // 2000000001 also exceeds the 10000 cap, yet the two-billion message is printed, so that
        // limit is checked first.
        assertEquals("[Steve] §cA pouch cannot hold more than 2,000,000,000 cobblestone.\n", run("Steve /cp adminset 2000000001"));
        assertEquals("[Steve] §cYour pouch cannot hold that much cobblestone.\n", run("Steve /cp adminset 10001"));
        // A non-number leaves 42 untouched, as do both refused sets above.
        assertEquals("[Steve] §cThat is not a valid amount.\n", run("Steve /cp adminadd x"));
        assertEquals(42, stored("Steve"));

        run("Steve /cp give Alex");
        assertEquals("[Alex] §cYou do not have permission to do that.\n", run("Alex /cp adminset 5"));
        assertEquals("[console] §cOnly players can do that.\n", run("console cp adminadd 5"));
    }

    @Test
    void unknownSubcommandShowsTheUsageLine() {
        // The usage line after "Unknown argument." carries no colour code, unlike the reply to /cp
        // with no arguments.
        assertEquals("[Steve] §cUnknown argument.\n"
                + "[Steve] /cp <give|tome|add|withdraw|adminadd|adminremove|adminset> [amount|player] [level]\n",
                run("Steve /cp foo"));
    }

    @Test
    void tabCompletionOffersWhatTheSenderMayUse() {
        // Suggestions are filtered by the typed prefix "ad" and keep this order.
        assertEquals("[Steve tab] add adminadd adminremove adminset\n", run("Steve tab /cp ad"));
        run("join Bob cobblestonepouch.admin.item.give cobblestonepouch.item.withdraw");
        // Each of Bob's two permission nodes unlocks one suggestion.
        assertEquals("[Bob tab] give withdraw\n", run("Bob tab /cp"));
        assertEquals("[Alex tab] \n", run("Alex tab /cp"));
    }
}

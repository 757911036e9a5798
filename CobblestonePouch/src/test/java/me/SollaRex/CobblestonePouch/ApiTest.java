/*
 * Calls CobblestonePouchAPI, WeightCalculator, ConfigurationValues and Utils directly against the
 * plugin that PluginTest loads, without going through commands. Pouches are built with
 * makePouchItem and read back once they sit in a player's inventory, while other items are checked
 * to be refused. Two tests show a pouch losing its pouch status once its lore or its stack size is
 * changed.
 */
package me.SollaRex.CobblestonePouch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Utils;
import me.SollaRex.CobblestonePouch.utils.WeightCalculator;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ApiTest extends PluginTest {
    @Test
    void apiWorksOnPouchesAndRefusesOtherItems() {
        run("join Steve");
        Player steve = player("Steve");
        ItemStack pouch = api.makePouchItem(2);
        assertTrue(api.isPouch(pouch));
        assertEquals(0, api.getCobblestoneAmount(pouch));
        // Two fresh level 2 pouches must carry different anti-stack values.
        assertNotEquals(api.getAntiStackValue(pouch), api.getAntiStackValue(api.makePouchItem(2)));
        steve.getInventory().addItem(pouch);
        ItemStack held = api.getHoldingPouch(steve);
        api.setCobblestoneAmount(held, 25, steve);
        assertEquals(25, api.getCobblestoneAmount(api.getPouch(steve.getInventory())));
        // For this level the count sits at lore index 2, while CommandTest finds it at index 1 on
        // the pouch that /cp give hands out.
        assertEquals("§7Cobblestone: 25", held.getItemMeta().getLore().get(2));
        assertEquals(100000, api.getIntegerValue("pouches.pouch_2.maximum-cobblestone-amount"));

        ItemStack dirt = new ItemStack(Material.DIRT, 1);
        assertFalse(api.isPouch(dirt));
        assertEquals(0, api.getCobblestoneAmount(dirt));
        // A non-pouch item makes this call throw instead of returning a default.
        assertThrows(NullPointerException.class, () -> api.getAntiStackValue(dirt));
        run("Steve hold 1", "Steve give dirt 1");
        // After the held slot is switched and dirt is given, no pouch counts as held.
        assertNull(api.getHoldingPouch(steve));
    }

    @Test
    void anEditedOrStackedPouchStopsBeingAPouch() {
        run("join Steve");
        ItemStack edited = api.makePouchItem(1);
        ItemMeta meta = edited.getItemMeta();
        meta.setLore(List.of("my pouch"));
        edited.setItemMeta(meta);
        api.setCobblestoneAmount(edited, 5, player("Steve"));
        // setCobblestoneAmount still rewrites the lore of the edited item, adding a warning at
        // index 3.
        assertFalse(api.isPouch(edited));
        assertTrue(edited.getItemMeta().getLore().get(3).contains("NO LONGER REGISTRED AS A POUCH"));

        ItemStack stacked = api.makePouchItem(1);
        stacked.setAmount(2);
        api.setCobblestoneAmount(stacked, 5, player("Steve"));
        // A stack of two pouches is refused in the same way.
        assertFalse(api.isPouch(stacked));
    }

    @Test
    void weightedRollPicksEveryRewardLevelAndOnlyThose() {
        WeightCalculator calculator = new WeightCalculator();
        Set<Integer> rolled = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            // The roll returns the part before the colon. Level 2 has weight 1 of 5, so the chance
            // of missing it in all 500 rolls is 0.8^500, below 1e-48.
            rolled.add(calculator.calculate(List.of("1:3", "2:1", "4:1")));
        }
        assertEquals(Set.of(1, 2, 4), rolled);
    }

    @Test
    void messagesTakeColourCodesAndPlaceholders() {
        run("join Alex");
        ConfigurationValues values = new ConfigurationValues();
        assertEquals("§aSent to Alex.", values.getGiveSentOtherMessage(player("Alex")));
        assertEquals("§7Cobblestone", values.getCobblestoneName());
        // A null message colours to the same text that /cp give prints for an unknown level.
        assertEquals("§cThere is no pouch or tome of that level.", new Utils().color(null));
    }
}

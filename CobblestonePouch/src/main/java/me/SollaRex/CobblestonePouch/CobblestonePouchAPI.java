package me.SollaRex.CobblestonePouch;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.SollaRex.CobblestonePouch.managers.ItemStackManager;
import me.SollaRex.CobblestonePouch.managers.NamespacedKeyManager;
import me.SollaRex.CobblestonePouch.managers.PouchStackManager;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * The CobblestonePouchAPI class to do all your operations on pouches with.
 */
public class CobblestonePouchAPI {// this class will provide API for developers

    /**
     * The config is captured once, when this object is built; every getter below reads that same
     * Configuration object.
     */
    private PouchStackManager pManager = new PouchStackManager();
    private ItemStackManager iManager = new ItemStackManager();
    private ConfigurationValues values = new ConfigurationValues();
    private NamespacedKeyManager kManager = new NamespacedKeyManager();
    private Configuration config = values.getConfig();

    /**
     * Gets whether the server recognises a pouch.
     *
     * @param stack The item to check against.
     * @return The result of the check.
     */
    @Nonnull
    public boolean isPouch(@Nonnull ItemStack stack) {
        return iManager.isPouch(stack);
    }

    /**
     * Gets a pouch from an Inventory.
     *
     * @param inv The inventory to check for a pouch.
     * @return The item retrieved from the inventory.
     */
    @Nullable
    public ItemStack getPouch(@Nonnull Inventory inv) {
        return iManager.getPouch(inv.getContents());
    }

    /**
     * Makes a pouch with a specified starting amount of cobblestone.
     *
     * @param startStone The amount of cobblestone to start with.
     * @return The generated pouch.
     */
    @Nonnull
    public ItemStack makePouchItem(int startStone) {
        return iManager.makePouch(startStone);
    }

    /**
     * Gets the amount of cobblestone in the given pouch.
     *
     * @param pouch The pouch to check from.
     * @return The amount of cobblestone.
     */
    @Nonnull
    public int getCobblestoneAmount(@Nonnull ItemStack pouch) {
        return pManager.getCobblestoneAmount(pouch);
    }

    /**
     * Sets the amount of cobblestone in a given pouch.
     *
     * @param pouch The pouch to set from.
     * @param cobble The amount to set.
     * @param player The player to set for.
     */
    public void setCobblestoneAmount(@Nonnull ItemStack pouch, @Nonnull int cobble, @Nonnull Player player) {
        pManager.setCobblestone(pouch, cobble, player);
    }

    /**
     * Retrieves a pouch from the hand of a player.
     *
     * @param player The player to get from.
     * @return The pouch retrieved from the player.
     */
    @Nullable
    public ItemStack getHoldingPouch(@Nonnull Player player) {
        return pManager.getHoldingPouch(player);
    }

    /**
     * Gets an integer value from the CobblestonePouch config.
     *
     * @param value The path to the value in the config.
     * @return The value retrieved.
     */
    public int getIntegerValue(@Nonnull String value) {
        // Bukkit returns 0 for a missing or non-numeric path rather than throwing.
        return config.getInt(value);
    }

    /**
     * Gets a string value from the CobblestonePouch config.
     *
     * @param value The path to the value in the config.
     * @return The value retrieved.
     */
    public String getStringValue(@Nonnull String value) {
        // Returns null when the path is missing.
        return config.getString(value);
    }

    /**
     * Gets a boolean value from the CobblestonePouch config.
     *
     * @param value The path to the value in the config.
     * @return The value retrieved.
     */
    public boolean getBooleanValue(@Nonnull String value) {
        // Returns false when the path is missing.
        return config.getBoolean(value);
    }

    /**
     * Gets a list value from the CobblestonePouch config.
     *
     * @param value The path to the value in the config.
     * @return The value retrieved.
     */
    public List<String> getListValues(@Nonnull String value) {
        // Returns an empty list, not null, when the path is missing.
        return config.getStringList(value);
    }

    /**
     * Gets a double value from the CobblestonePouch config.
     *
     * @param value The path to the value in the config.
     * @return The value retrieved.
     */
    public double getDoubleValue(@Nonnull String value) {
        // Returns 0.0 when the path is missing.
        return config.getDouble(value);
    }

    /**
     * Returns the CobblestonePouch configuration file.
     *
     * @return The CobblestonePouch configuration file.
     */
    @Nonnull
    public Configuration getCobblestonePouchConfig() {
        return config;
    }

    /**
     * Gets the anti-stacking value of a given pouch.
     *
     * @param pouch The pouch to check with.
     * @return The anti-stacking value.
     * @throws NullPointerException If the pouch has no anti-stacking value.
     */
    public double getAntiStackValue(@Nonnull ItemStack pouch) throws NullPointerException {
        // Only a DOUBLE stored under the anti-stack key counts; a value of any other type under
        // that key is treated as absent.
        ItemMeta meta = pouch.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();
        NamespacedKey key = kManager.getAntiStackKey();
        if(container.has(key, PersistentDataType.DOUBLE)) {
            return container.get(key, PersistentDataType.DOUBLE);
        }
        // An absent value is signalled by this exception, as the javadoc declares, rather than by
        // a sentinel return, since any double could be a real value.
        throw new NullPointerException();
    }
}

/*
 * Builds pouch and tome items from the per-level settings in ConfigurationValues, and finds or
 * recognises pouches afterwards. Each made item carries persistent-data entries under the shared
 * keys from NamespacedKeyManager. These are a flag, the stored amount, the maximum, or the tome
 * level, plus a random anti-stack value. PouchStackManager reads and rewrites the pouch entries
 * under the same key names. A pouch counts as registered only while its flag entry holds 1.
 */
package me.SollaRex.CobblestonePouch.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemStackManager {
	/**
	 * Its keys are copied into the fields below once, when this manager is constructed.
	 */
	private NamespacedKeyManager manager = new NamespacedKeyManager ();
	private NamespacedKey isPouchKey;
	
	private NamespacedKey cobblestoneKey;
	private NamespacedKey antiStackKey;
	private NamespacedKey maximumKey;
	private NamespacedKey isTomeKey;
	private NamespacedKey tomeIDKey;
	
	private ConfigurationValues get = new ConfigurationValues();
	
	public ItemStackManager() {
		this.cobblestoneKey = this.manager.getCobblestoneKey();
		this.isPouchKey = this.manager.getPouchKey();
		this.antiStackKey = this.manager.getAntiStackKey();
		this.maximumKey = this.manager.getMaximumKey();
		this.isTomeKey = this.manager.getTomeKey();
		this.tomeIDKey = this.manager.getTomeIDKey();
		
	}
	
	//creates a new pouch with the properties specified in the configuration.
	public ItemStack makePouch(int level) {
		Material material = this.get.getMaterialUsed(level);
		ItemStack pouch = new ItemStack(material, 1);
		
		ItemMeta meta = pouch.getItemMeta();
		
		
		// The glow comes from a hidden enchantment rather than a material change, so the item
		// shows the enchanted shimmer without an enchantment line.
		if (get.getCobblestoneGlow(level)) {
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		
		
		List<String> lore = new ArrayList<String>();
		
		// Configured lore is copied into a new list so the amount line can be appended without
		// touching the configured list.
		for (String piece : this.get.getItemLore(level)) {
			lore.add(piece);
		}
		
		int max = this.get.getMaximumAmount(level);
		
		
		// Adds a last lore line of the form name + ": " + amount, the separator that
		// setCobblestoneAmount later splits on to rewrite the number.
		lore.add(this.get.getCobblestoneName() + ": " + Integer.toString (this.get.getDefaultAmount(level)));
		
		meta.setLore (lore);
		
		meta.setDisplayName(this.get.getItemName(level));
		
		// A flag of 1 marks a live pouch; setCobblestoneAmount writes 0 here when it unregisters
		// one.
		meta.getPersistentDataContainer().set(isPouchKey, PersistentDataType.SHORT, (short) 1);
		meta.getPersistentDataContainer().set(cobblestoneKey, PersistentDataType.INTEGER, this.get.getDefaultAmount(level));
		// A random double makes each new item's metadata differ from every other, so two pouches
		// almost surely never stack into one slot and share a single stored amount.
		meta.getPersistentDataContainer().set(antiStackKey, PersistentDataType.DOUBLE, ThreadLocalRandom.current().nextDouble(Double.MAX_VALUE));
		// setCobblestone checks every new amount against this stored maximum, so later config
		// changes do not alter pouches already made.
		meta.getPersistentDataContainer().set(maximumKey, PersistentDataType.INTEGER, max);
		
		pouch.setItemMeta(meta);
		return pouch;
	}
	
	public ItemStack makeTome(int level) {
		Material material = this.get.getTomeMaterialUsed (level);
		ItemStack tome = new ItemStack (material, 1);
		ItemMeta meta = tome.getItemMeta();
		
		if (get.getTomeGlow(level)) {
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		
		meta.setDisplayName(this.get.getTomeName(level));
		
		List<String> lore = new ArrayList<String>();
		
		for (String piece : this.get.getTomeLore(level)) {
			lore.add(piece);
		}
		
		meta.setLore(lore);
		meta.getPersistentDataContainer().set(isTomeKey, PersistentDataType.SHORT, (short) 1);
		// The tome's level is saved as its id, so the level the tome was made for can be read back
		// from the item.
		meta.getPersistentDataContainer().set(tomeIDKey, PersistentDataType.INTEGER, level);
		meta.getPersistentDataContainer().set(antiStackKey, PersistentDataType.DOUBLE, ThreadLocalRandom.current().nextDouble(Double.MAX_VALUE));
		
		tome.setItemMeta(meta);
		return tome;
	}
	
	public ItemStack getPouch(ItemStack[] contents) {
		// Returns the first stack in inventory order whose pouch flag is exactly 1; a flag of 0
		// means an unregistered pouch and is passed over.
		for (ItemStack stack : contents) {
			try {
				// skips empty inventory slots
				stack.getAmount();
			} catch (NullPointerException exp) {
				// An empty slot is null in the contents array, so calling getAmount throws and the
				// loop moves on.
				continue;
			}
			PersistentDataContainer container = stack.getItemMeta().getPersistentDataContainer();
			if (!container.has(this.isPouchKey, PersistentDataType.SHORT)) {
				continue;
			} else if (container.get(this.isPouchKey, PersistentDataType.SHORT).equals((short) 1)) {
				return stack;
			}
		}
		return null;
	}
	
	/**
	 * Any null along the way, such as a null item or a missing meta, is caught and answered with
	 * false instead of an exception.
	 */
	public boolean isPouch(ItemStack potentialpouch) {
		try {
			ItemMeta meta = potentialpouch.getItemMeta();
			PersistentDataContainer container = meta.getPersistentDataContainer();
			if (!container.has(this.isPouchKey, PersistentDataType.SHORT)) {
				return false;
			}
			return container.get(this.isPouchKey, PersistentDataType.SHORT).equals((short) 1);
		} catch (NullPointerException exp) {
			return false;
		}
	}
	
}

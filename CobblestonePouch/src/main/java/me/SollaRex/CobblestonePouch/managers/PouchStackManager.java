/*
 * Reads and changes the amount stored in a pouch's persistent data and keeps its lore in step.
 * Withdrawals and additions both go through setCobblestone. That method rejects amounts above the
 * pouch's stored maximum, writes the new value and then calls setCobblestoneAmount.
 * setCobblestoneAmount rewrites the visible amount line. If it cannot find that line, it replaces
 * the lore with warnings and sets the pouch flag to 0. After that the item is no longer recognised
 * as a pouch.
 */
package me.SollaRex.CobblestonePouch.managers;

import java.util.ArrayList;
import java.util.List;

import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class PouchStackManager {
	
	private NamespacedKeyManager keymanager = new NamespacedKeyManager();
	private ConfigurationValues get = new ConfigurationValues();
	private NamespacedKey cobblestoneKey = this.keymanager.getCobblestoneKey();
	private NamespacedKey isPouchKey = this.keymanager.getPouchKey();
	private NamespacedKey maximumKey = this.keymanager.getMaximumKey();
	private Utils utils = new Utils();

	public PouchStackManager() {
		
	}
	
	public int getCobblestoneAmount(ItemStack pouch) {
		ItemMeta pouchItemMeta = pouch.getItemMeta();
		PersistentDataContainer container = pouchItemMeta.getPersistentDataContainer();
		if (!container.has(this.cobblestoneKey, PersistentDataType.INTEGER)) {
			//no stored amount, treated as empty
			return 0;
		}
		return container.get(this.cobblestoneKey, PersistentDataType.INTEGER);	
	}
	
	/**
	 * Only the main hand is checked, and a null item or meta is caught and gives null, the same as
	 * a non-pouch.
	 */
	public ItemStack getHoldingPouch(Player player) {
		try {
			ItemStack stack = player.getInventory().getItemInMainHand();
			
			ItemMeta meta = stack.getItemMeta();
			
			PersistentDataContainer container = meta.getPersistentDataContainer();
			
			if (!container.has(this.isPouchKey, PersistentDataType.SHORT)) {
				return null;
			} else if (container.get(this.isPouchKey, PersistentDataType.SHORT).equals((short) 1)) {
				return stack;
			}

			return null;
		} catch (NullPointerException exp) {
			return null;
		}
		
		
		
	}
	
	//Returns 0 if got what's asked for
	//Returns 1 if what's asked for is more than the pouch holds
	public int checkAndWithdrawPouch(ItemStack pouch, int amount, Player player) {
		
		// For example, a pouch holding 64 asked for 10 is set to 54 and gives 0, while one asked
		// for 70 is left alone and gives 1.
		if (getCobblestoneAmount(pouch) >= amount) {
			setCobblestone(pouch, getCobblestoneAmount(pouch) - amount, player);
			return 0;
		}
		
		return 1;
	}
	
	public boolean addCobblestone(ItemStack pouch, int amount, Player player) {
		ItemMeta pouchItemMeta = pouch.getItemMeta();
		PersistentDataContainer container = pouchItemMeta.getPersistentDataContainer();

		// Adding needs an existing amount entry; without one nothing is written and false is
		// returned.
		if (container.has(this.cobblestoneKey, PersistentDataType.INTEGER)) {
			int cobblestone = container.get(this.cobblestoneKey, PersistentDataType.INTEGER);

			int newAmount = cobblestone + amount;
			
			pouch.setItemMeta(pouchItemMeta);
			
			// The maximum check happens inside setCobblestone, so an addition that would overflow
			// the pouch leaves it unchanged and returns false.
			return setCobblestone(pouch, newAmount, player);
		}
		
		return false;
	}
	
	public boolean setCobblestone(ItemStack pouch, int amount, Player player) {
		
		ItemMeta pouchItemMeta = pouch.getItemMeta();
		PersistentDataContainer container = pouchItemMeta.getPersistentDataContainer();

		if (container.has(this.cobblestoneKey, PersistentDataType.INTEGER)) {
			if (container.has(this.maximumKey, PersistentDataType.INTEGER)) {
				int max = container.get(this.maximumKey, PersistentDataType.INTEGER);
				// For example, with a maximum of 2304 and 2300 stored, adding 10 asks for 2310, so
				// the player gets the configured message and nothing is written.
				if (amount > max) {
					player.sendMessage(this.get.getMaximumSurpassedMessage());
					return false;
				}
			}
			
			container.set(this.cobblestoneKey, PersistentDataType.INTEGER, amount);
			
			// The meta must be written back before setCobblestoneAmount runs, because that method
			// fetches the meta from the stack again and would otherwise overwrite this change.
			pouch.setItemMeta(pouchItemMeta);
			
			setCobblestoneAmount(pouch, amount);
			return true;
			
		}
		
		return false;
	}
	
	/**
	 * The amount stored in the container is the real value; this method only updates what the
	 * player sees. An item with no lore at all is left untouched.
	 */
	public void setCobblestoneAmount (ItemStack pouch, int newAmount) {
		ItemMeta meta = pouch.getItemMeta();
		List<String> lore = new ArrayList<String>();
		
		if (meta.hasLore()) {
			lore = meta.getLore();
			boolean found = false;
			// Lore is only searched when the stack holds a single item; a larger stack skips the
			// search and falls through to the unregister branch below.
			if (pouch.getAmount() <= 1) {
				for (String lorePiece : lore) {
					String backupLorePiece = lorePiece;
					lorePiece = ChatColor.stripColor(lorePiece);

					// Matching uses a copy with colour codes removed, but the original coloured
					// string is the one split and replaced, so its prefix keeps its colours.
					if (lorePiece.matches(utils.getLoreRegex())) {
						String newamount = "";
						int goodIndex = lore.indexOf(backupLorePiece);
						// For example, "Cobblestone: 64" with newAmount 54 becomes "Cobblestone:
						// 54"; any text after a second ": " is dropped.
						String[] args = backupLorePiece.split(": ");
						args[1] = Integer.toString(newAmount);
						newamount += args[0];
						newamount += ": ";
						newamount += args[1];
						
						lore.set(goodIndex, newamount);	
						
						
			
						found = true;
						break;
					}
				}
			}
			
			if (found) {
				meta.setLore(lore);
				pouch.setItemMeta(meta);
			} else {
				// Reached when no line matches: the lore is replaced with warnings and the flag
				// becomes 0, so getPouch, isPouch and getHoldingPouch no longer treat the item as
				// a pouch.
				lore.clear(); //removes all lore data
				lore.add(utils.color("&cATTEENTION: DO NOT ATTEMPT TO EDIT THE LORE OF THIS ITEM."));
				lore.add(utils.color("&cIT MAY CAUSE UNEXPECTED BEHAVIOUR AND BREAK THE PLUGIN."));
				lore.add(utils.color("&cCOBBLESTONE AMOUNT IS NOT STORED IN LORE. YOU CAN ONLY MODIFY IT WITH ADMIN COMMANDS."));
				lore.add(utils.color("&cTHIS ITEM IS NO LONGER REGISTRED AS A POUCH."));
				meta.getPersistentDataContainer().set (isPouchKey, PersistentDataType.SHORT, (short) 0);
				meta.setLore(lore);
				pouch.setItemMeta(meta);
			}
		}
	}
}

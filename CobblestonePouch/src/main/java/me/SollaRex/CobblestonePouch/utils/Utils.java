/*
 * Holds helpers with no mutable state: counting, removing and stacking cobblestone, parsing ints,
 * translating '&' color codes and checking for entities around a location. The color fallback and
 * the fast-place radius are read from the plugin instance's config at call time.
 */
package me.SollaRex.CobblestonePouch.utils;

import java.util.ArrayList;
import java.util.List;

import me.SollaRex.CobblestonePouch.CobblestonePouch;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.Configuration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Utils {
	
	/**
	 * Matches lore lines such as "Cobblestone: 120": one or more characters, then ": ", then one
	 * or more digits.
	 */
	private final String LOREREGEX = ".{1,999}(: )([0-9]){1,999}";
	
	private double getFastPlaceBlockCheckRadius() {
		
		Configuration config = CobblestonePouch.instance.getConfig();
		
		return config.getDouble("functionality.fast-place-block-check-radius");
		
	}
	
	
	public boolean isOnline(String playerName) {
		
		if (Bukkit.getPlayer(playerName) != null) return true;
		
		return false;
		
	}
	

	/**
	 * parseInt rejects values outside the int range, so "3000000000" returns false; null also
	 * returns false.
	 */
	public boolean isNumber(String text) {
		try {
			
			Integer.parseInt(text);
			
			return true;
			
		} catch (NumberFormatException exp) {
			
			return false;
			
		}
	}
	
	public int getEmptySlots(Inventory inventory) {
		
		int count = 0;
		
		for (ItemStack is : inventory.getStorageContents()) {
			
			if (is == null) count++;
			
		}
		
		return count;
		
	}
	
	
 	public int getCobblestoneInInventory(Inventory inventory) {
		
		int count = 0;
		
		for (ItemStack is : inventory.getStorageContents()) {
			
			if (is != null && is.getType() == Material.COBBLESTONE) count = count + is.getAmount();
			
		}
		
		return count;
		
	}
	
	public void removeCobblestoneFromInventory(Inventory inventory, int amount) {
		
		ItemStack cobblestoneremover = new ItemStack(Material.COBBLESTONE, amount);
		
		inventory.removeItem(cobblestoneremover);
		
	}
	
	/**
	 * Splits the amount into full 64-item stacks plus one remainder; for example, 150 gives stacks
	 * of 64, 64 and 22. Zero or a negative amount gives an empty list.
	 */
	public List<ItemStack> getCobblestoneStacks(int amount) {
		
		List<ItemStack> returned = new ArrayList<>();
		
		int left = amount;
		
		while (left > 0) {
			
			ItemStack newStack;
			
			if (left >= 64) {
			
					newStack = new ItemStack(Material.COBBLESTONE, 64);
				
				left = left - 64;
				
			} else {
				
				newStack = new ItemStack(Material.COBBLESTONE, left);
				
				left = 0;
				
			}
			
			returned.add(newStack);
			
		}
		
		return returned;
		
	}
	
	/**
	 * If s is null, translation throws and the message under "messages.give-invalid-number" is
	 * colored and returned instead.
	 */
	public String color(String s) {
		
		try {
		
			return ChatColor.translateAlternateColorCodes('&', s);
			
		} catch (NullPointerException exception) {
			
			return ChatColor.translateAlternateColorCodes('&', CobblestonePouch.instance.getConfig().getString("messages.give-invalid-number"));
			
		}
		
	}
	
	public String getLoreRegex() {
		
		return LOREREGEX;
		
	}
	
	/**
	 * getNearbyEntities takes half-sizes, so this checks a box reaching rad blocks in each
	 * direction from the location.
	 */
	public boolean isClearOfEntities(Location location) {
		
		World world = location.getWorld();
		
		double rad = getFastPlaceBlockCheckRadius();
		
		return world.getNearbyEntities(location, rad, rad, rad).isEmpty();
		
	}
	

}

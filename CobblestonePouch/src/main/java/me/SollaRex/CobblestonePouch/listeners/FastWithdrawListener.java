/*
 * Starts fast withdraw: a left click by a permitted player holding a pouch adds them to a static,
 * synchronized withdrawing list and sends a start prompt, after which the chat listener reads
 * their amount. withdraw moves cobblestone from the pouch into the inventory only when both the
 * pouch count and the free inventory slots allow it.
 */
package me.SollaRex.CobblestonePouch.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.SollaRex.CobblestonePouch.managers.PouchStackManager;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class FastWithdrawListener implements Listener{

	private PouchStackManager manager = new PouchStackManager();
	private ConfigurationValues get = new ConfigurationValues();
	private Utils utils = new Utils();
	
	/**
	 * Static so every instance sees the same players, including the one the chat listener creates
	 * for itself. Synchronized because the chat side reads and edits it off the main thread.
	 */
	private static List<Player> withdrawing = Collections.synchronizedList(new ArrayList<Player>());
	
	@EventHandler
	public void onClick(PlayerInteractEvent evt) {
		
		String action = evt.getAction().toString();
		
		if(get.getFastWithdrawEnabled()) {
			
			// Matches both LEFT_CLICK_AIR and LEFT_CLICK_BLOCK.
			if(action.contains("LEFT_CLICK")) {
				
				Player player = evt.getPlayer();
				
				if(player.hasPermission("cobblestonepouch.item.fastwithdraw")) {
					
					if(manager.getHoldingPouch(player)!=null) {
						
						// Repeat clicks while the player is already waiting send no second prompt.
						if(!withdrawing.contains(player)) {
							
							player.sendMessage(get.getFastWithdrawStartMessage());
							add(player);
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	public List<Player> getWithdrawingList(){
		
		return withdrawing;
		
	}
	
	public void remove(Player player) {
		
		withdrawing.remove(player);
		
	}
	
	public void add(Player player) {
		
		withdrawing.add(player);
		
	}
	
	public boolean withdraw(int amount, ItemStack pouch, Player player) {
		
		if(manager.getCobblestoneAmount(pouch)>=amount) {
			
			int free = utils.getEmptySlots(player.getInventory());
			// Counts only fully empty slots, at 64 each. For example, 3 empty slots allow 192, so
			// asking for 200 fails and the message reports 192.
			int withdrawable = free*64;
			
			if(amount>withdrawable) {
				
				player.sendMessage(get.getItemWithdrawInventoryFullMessage(withdrawable));
				return false;
				
			}
			
			for(ItemStack stack : utils.getCobblestoneStacks(amount)) {
				
				player.getInventory().addItem(stack);
				
			}
			
			// The pouch count is lowered by the amount only after the stacks have been added.
			manager.setCobblestone(pouch, manager.getCobblestoneAmount(pouch)-amount, player);
			
			return true;
			
		}else {
			
			player.sendMessage(get.getItemWithdrawNotEnoughMessage());
			return false;
			
		}
		
	}
	
}

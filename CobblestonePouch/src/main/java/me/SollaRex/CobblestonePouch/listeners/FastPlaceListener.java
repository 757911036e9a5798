/*
 * Places cobblestone from a held pouch when a player with the fast-place permission right-clicks a
 * block with the main hand and fast place is enabled. onClick maps the clicked face to an
 * axis-and-sign string, and placeCobblestone offsets the clicked location by one block along it. A
 * block is set only if that spot is air and free of entities; otherwise one cobblestone is added
 * back to the held pouch. A per-player cooldown list blocks repeat placements until a delayed
 * main-thread task removes the player.
 */
package me.SollaRex.CobblestonePouch.listeners;

import java.util.ArrayList;
import java.util.List;

import me.SollaRex.CobblestonePouch.CobblestonePouch;
import me.SollaRex.CobblestonePouch.managers.ItemStackManager;
import me.SollaRex.CobblestonePouch.managers.PouchStackManager;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler;

public class FastPlaceListener implements Listener{

	ConfigurationValues get = new ConfigurationValues();
	PouchStackManager manager = new PouchStackManager();
	ItemStackManager imanager = new ItemStackManager();
	Utils utils = new Utils();
	
	/**
	 * Holds players who placed recently; membership in this list is the cooldown, and it is
	 * checked before any pouch change.
	 */
	private List<Player> playercooldown = new ArrayList<Player>();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onClick(PlayerInteractEvent evt) {
		
		if(get.getFastPlaceEnabled()) {
			
			if(evt.getPlayer().hasPermission("cobblestonepouch.item.fast-place")) {
				
				if(evt.getAction() == Action.RIGHT_CLICK_BLOCK) {
					
					// Restricting to the main hand stops the off-hand copy of the same click from
					// placing a second block.
					if(evt.getHand() == EquipmentSlot.HAND) {
						
						if(manager.getHoldingPouch(evt.getPlayer())!=null) {
							
							ItemStack pouch = manager.getHoldingPouch(evt.getPlayer());
							
							if(playercooldown.contains(evt.getPlayer())) {
								
								return;
								
							}
							
							// Placement goes ahead only when this call returns 0.
							if(manager.checkAndWithdrawPouch(pouch, 1, evt.getPlayer())==0) {
								
								// The face name selects the neighbouring block: EAST and WEST step
								// along x, NORTH and SOUTH along z with north being negative z,
								// and UP and DOWN along y.
								String clickedFace = evt.getBlockFace().toString();
								Location clickedLoc = evt.getClickedBlock().getLocation();
								Player player = evt.getPlayer();
								
								switch (clickedFace) {
								
									// Add Cobblestone in x+1
									case "EAST":
										
										placeCobblestone(clickedLoc, "x+1", player);
										
										break;
										
									// Add Cobblestone in x-1
									case "WEST":
										
										placeCobblestone(clickedLoc, "x-1", player);
										
										break;
										
									// Add Cobblestone in z-1
									case "NORTH":
										
										placeCobblestone(clickedLoc, "z-1", player);
										
										break;
										
									// Add Cobblestone in z+1
									case "SOUTH":
										
										placeCobblestone(clickedLoc, "z+1", player);
										
										break;
										
									// Add Cobblestone in y+1
									case "UP":
										
										placeCobblestone(clickedLoc, "y+1", player);
										
										break;
										
									// Add Cobblestone in y-1
									case "DOWN":
										
										placeCobblestone(clickedLoc, "y-1", player);
										
										break;

									// Any other face leaves without placing anything and without
									// starting a cooldown.
									default:
										
										return;
										
								}
								
								int cooldown = get.getFastPlaceCooldown();
								// The player is added only after a face matched, so the cooldown
								// starts even when placeCobblestone put the cobblestone back.
								playercooldown.add(evt.getPlayer());
								
								BukkitScheduler scheduler = CobblestonePouch.instance.getServer().getScheduler();
								
								// The delay is in server ticks as read from config; for example,
								// 20 keeps the player blocked for about one second.
								scheduler.scheduleSyncDelayedTask(CobblestonePouch.instance, new Runnable() {
									
									@Override
									public void run() {
										
										playercooldown.remove(evt.getPlayer());
										
									}
								
								},
								cooldown);
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Parses direction by position: the first character is the axis and the second the sign, so
	 * "z-1" moves one block toward negative z. The trailing digit is not read and the step is
	 * always one block.
	 */
	public void placeCobblestone(Location loc, String direction, Player player) {
		
		char sign = direction.charAt(1);
		char axis = direction.charAt(0);
		
		// target is the same object as loc, so the offsets below move loc too, and the entity
		// check further down sees the new spot.
		Location target = loc;
		
		if(sign=='+') {
			
			if(axis=='x') {
				
				target.add(1, 0, 0);
				
			}
			
			if(axis=='y') {
				
				target.add(0, 1, 0);
				
			}
			
			if(axis=='z') {
				
				target.add(0, 0, 1);
				
			}
			
		}
		
		if(sign=='-') {
			
			if(axis=='x') {
				
				target.subtract(1, 0, 0);
				
			}
			
			if(axis=='y') {
				
				target.subtract(0, 1, 0);
				
			}
			
			if(axis=='z') {

				target.subtract(0, 0, 1);
				
			}
			
		}
		
		// An occupied spot puts the cobblestone back into the pouch still held and places nothing.
		if(!utils.isClearOfEntities(loc)) {
			
			manager.addCobblestone(manager.getHoldingPouch(player), 1, player);
			
			return;
			
		}
		
		// Matching on "AIR" in the type name accepts every air variant; any other block gets the
		// cobblestone put back.
		if(target.getBlock().getType().toString().contains("AIR")) {
			
			target.getBlock().setType(Material.COBBLESTONE);
			
		}else {
			
			manager.addCobblestone(manager.getHoldingPouch(player), 1, player);
			
		}
		
	}
	
}

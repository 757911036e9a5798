/*
 * Turns right-clicked tome items into pouches. A tome is recognised by a short flag of 1 in its
 * persistent data, and it carries an integer id that selects a reward list from configuration. For
 * each tome in the held stack, a pouch id is rolled from that list and a pouch is built from it.
 * The pouch goes into the inventory, or is dropped at the player's feet when no slot is empty.
 */
package me.SollaRex.CobblestonePouch.listeners;

import java.util.List;

import me.SollaRex.CobblestonePouch.managers.ItemStackManager;
import me.SollaRex.CobblestonePouch.managers.NamespacedKeyManager;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.WeightCalculator;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class TomeRedeemListener implements Listener{

	private NamespacedKeyManager keys = new NamespacedKeyManager();
	private NamespacedKey tomeIDKey = keys.getTomeIDKey();
	private NamespacedKey isTomeKey = keys.getTomeKey();
	private WeightCalculator calc = new WeightCalculator();
	private ConfigurationValues get = new ConfigurationValues();
	private ItemStackManager manager = new ItemStackManager();
	
	@EventHandler
	public void onTomeUse(PlayerInteractEvent evt) {
		
		ItemStack tome = evt.getItem();
		
		// Probes the held item; a click with an empty hand throws here and ends handling.
		try {
			
			tome.getItemMeta();
			
		}catch(NullPointerException exp) {
			
			return;
			
		}
		
		ItemMeta meta = tome.getItemMeta();
		PersistentDataContainer container = meta.getPersistentDataContainer();
		
		if(container.has(isTomeKey, PersistentDataType.SHORT)) {
			
			if(container.get(isTomeKey, PersistentDataType.SHORT)==1) {
				
				if(evt.getAction().toString().contains("RIGHT_CLICK")) {
					
					if(container.has(tomeIDKey, PersistentDataType.INTEGER)) {
						
						int id = container.get(tomeIDKey, PersistentDataType.INTEGER);
						// The stack size is read once before the loop, so a stack of three tomes
						// gives three rolls.
						int amount = tome.getAmount();
						List<String> rewards = get.getTomeRewards(id);
						Player player = evt.getPlayer();
						World world = player.getWorld();
						Location location = player.getLocation();
						
						for(int i = 0 ; i < amount ; i++) {
							
							int pouchid = calc.calculate(rewards);
							player.getInventory().remove(tome);
							ItemStack pouch = manager.makePouch(pouchid);
							
							// firstEmpty returns -1 when no slot is free, and the pouch is then
							// dropped at the player's location instead of added.
							if(player.getInventory().firstEmpty()==-1) {
								
								world.dropItem(location, pouch);
								
							}else {
								
								player.getInventory().addItem(pouch);
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
}

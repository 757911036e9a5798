/*
 * Diverts cobblestone picked up by a player into the first pouch found in their inventory. A pouch
 * stores its count and cap under two integer keys in the item's persistent data. Pickups that fit
 * are added whole and the dropped item is removed. Pickups past the cap add only what fits and
 * leave the rest on the ground item.
 */
package me.SollaRex.CobblestonePouch.listeners;

import me.SollaRex.CobblestonePouch.managers.ItemStackManager;
import me.SollaRex.CobblestonePouch.managers.NamespacedKeyManager;
import me.SollaRex.CobblestonePouch.managers.PouchStackManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class PickupListener implements Listener{

	private ItemStackManager itemManager = new ItemStackManager();
	private PouchStackManager pouchManager = new PouchStackManager();
	private NamespacedKeyManager keyManager = new NamespacedKeyManager();

	private NamespacedKey maximumKey = keyManager.getMaximumKey();
	private NamespacedKey cobbleKey = keyManager.getCobblestoneKey();
	
	@EventHandler
	public void onPickup(EntityPickupItemEvent evt) {
		
		LivingEntity entity = evt.getEntity();
		
		if(evt.getItem().getItemStack().getType() != Material.COBBLESTONE) {
			
			return;
			
		}
		
		if(entity instanceof Player) {
			
			Player player = (Player) entity;
			
			// getContents is probed once, so a NullPointerException there ends handling quietly.
			try {
				
				player.getInventory().getContents();
				
			}catch(NullPointerException exp) {
				
				return;
				
			}
			
			if(itemManager.getPouch(player.getInventory().getContents())==null) {
				
				return;
				
			}
			
			// The dropped item is moved to 0, -64, 0 in the player's world before the pouch is
			// updated, on every path below.
			evt.getItem().teleport(new Location(player.getWorld(),0d,-64d,0d));
			
			ItemStack pouch = itemManager.getPouch(player.getInventory().getContents());
			
			int amount = evt.getItem().getItemStack().getAmount();
			
			ItemMeta meta = pouch.getItemMeta();
			
			PersistentDataContainer container = meta.getPersistentDataContainer();
			
			// Pouches lacking either key get nothing added, and the event is left as it is.
			if(container.has(maximumKey, PersistentDataType.INTEGER) && container.has(cobbleKey, PersistentDataType.INTEGER)) {
				
				int pastamount = container.get(cobbleKey, PersistentDataType.INTEGER);
				int newamount = pastamount + amount;
				int maxamount = container.get(maximumKey, PersistentDataType.INTEGER);
				
				// Over the cap, only the free room is added and the rest stays on the item. For
				// example, with 900 stored, a cap of 1000 and a pickup of 150, newamount is 1050,
				// so 100 go in and 50 remain. The event is not cancelled on this path.
				if(newamount>maxamount) {
					
					int maxpossibleamount = maxamount-pastamount;
					ItemStack newstack = evt.getItem().getItemStack();
					
					newstack.setAmount(amount-maxpossibleamount);
					evt.getItem().setItemStack(newstack);
					
					pouchManager.addCobblestone(pouch, maxpossibleamount, player);
					
				}else {
					
					// At or under the cap, the full stack goes to the pouch, the pickup is
					// cancelled and the entity removed, so it cannot also land in the inventory.
					pouchManager.addCobblestone(pouch, amount, player);
					container.set(cobbleKey, PersistentDataType.INTEGER, newamount);
					evt.setCancelled(true);
					evt.getItem().remove();
					
				}
				
			}
			
		}
		
	}
	
}

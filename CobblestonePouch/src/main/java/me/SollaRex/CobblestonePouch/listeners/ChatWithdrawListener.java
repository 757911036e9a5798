/*
 * Completes the fast-withdraw flow that FastWithdrawListener starts. When fast withdraw is enabled
 * and the player who chats is in the shared withdrawing list, their chat message is read as an
 * amount instead of being broadcast. The amount is checked, and the withdrawal itself runs on the
 * main server thread. Removing the player from the shared list here ends their withdraw mode, and
 * most paths that do so also fire a CobblestonePouchFastWithdrawEvent through call.
 */
package me.SollaRex.CobblestonePouch.listeners;

import java.util.concurrent.Callable;

import me.SollaRex.CobblestonePouch.CobblestonePouch;
import me.SollaRex.CobblestonePouch.CobblestonePouchFastWithdrawEvent;
import me.SollaRex.CobblestonePouch.managers.PouchStackManager;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatWithdrawListener implements Listener{

	private Utils utils = new Utils();
	private ConfigurationValues get = new ConfigurationValues();
	private FastWithdrawListener withdrawer = new FastWithdrawListener();
	private PouchStackManager manager = new PouchStackManager();
	
	/**
	 * Chat handlers run off the main thread, so the custom event is handed to the scheduler and
	 * fired on a later main-thread tick instead of from the chat thread.
	 */
	public void call(boolean success, int amount) {
		
		Bukkit.getScheduler().runTask(CobblestonePouch.instance, new Runnable() {
			
			@Override
			public void run() {
				
				Bukkit.getPluginManager().callEvent(new CobblestonePouchFastWithdrawEvent(amount, success));
				
			}
			
		});
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent evt) {
		
		Player player = evt.getPlayer();
		String message = evt.getMessage();
		
		if(get.getFastWithdrawEnabled() && withdrawer.getWithdrawingList().contains(player)) {
			
			if(utils.isNumber(message)) {
				
				boolean evtSuccess = false;
				int num = Integer.parseInt(message);
				int evtAmount = num;
				
				// A zero or negative amount ends the session and fires a failed event that still
				// carries the typed number, so "-5" reports amount -5.
				if(num<1) {
					
					player.sendMessage(get.getBiggerZeroMessage());
					withdrawer.remove(player);
					evt.setCancelled(true);
					call(evtSuccess, evtAmount);
					return;
					
				}
				
				if(manager.getHoldingPouch(player)==null) {
					
					player.sendMessage(get.getFastWithdrawUnequippedMessage());
					withdrawer.remove(player);
					evt.setCancelled(true);
					call(evtSuccess, evtAmount);
					return;
					
				}
				
				// The inventory and the pouch are changed on the main thread; the chat thread waits
				// for the result.
				Callable<Boolean> withdraw = () -> withdrawer.withdraw(num, manager.getHoldingPouch(player), player);
				boolean operation;
				
				try {
					
					// Off the main thread, callSyncMethod queues the lambda and get() blocks the
					// chat thread until it has run. On the main thread the lambda is called
					// directly, since blocking there on a task that needs the main thread could
					// never finish.
					operation = Bukkit.isPrimaryThread() ? withdraw.call() : Bukkit.getScheduler().callSyncMethod(CobblestonePouch.instance, withdraw).get();
					
				}catch(Exception exp) {
					
					// Any failure of the sync call, including interruption while waiting, is
					// rethrown as an unchecked exception.
					throw new IllegalStateException(exp);
					
				}
				
				// When withdraw returns false it has already messaged the player. The player then
				// stays in withdraw mode and no custom event is fired, though the chat line is
				// still cancelled below.
				if(operation) {
					player.sendMessage(get.getFastWithdrawSuccessMessage(num));
					evtSuccess=true;
					evtAmount=num;
					withdrawer.remove(player);
					call(evtSuccess, evtAmount);
					evt.setCancelled(true);
					
				}
				
			}else {
				
				// Only the exact lowercase word "cancel" matches. Both this branch and the
				// non-number branch end the session and report failure with amount -1.
				if(message.equals("cancel")) {
					
					player.sendMessage(get.getFastWithdrawCancelledMessage());
					withdrawer.remove(player);
					call(false, -1);
					evt.setCancelled(true);
					
				}else {
					
					player.sendMessage(get.getFastWithdrawNotANumberMessage());
					withdrawer.remove(player);
					evt.setCancelled(true);
					call(false, -1);
					
				}
				
			}
			
			// Cancels every message from a player in withdraw mode, so the reply never reaches
			// public chat, including on the failed-withdraw path.
			evt.setCancelled(true);
			
		}
		
	}
	
}

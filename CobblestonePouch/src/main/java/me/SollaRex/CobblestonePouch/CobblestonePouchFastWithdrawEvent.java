/*
 * A Bukkit event that records how much cobblestone a fast withdraw tried to take and whether it
 * worked; Bukkit's event system needs both getHandlers and the static getHandlerList, which share
 * one handler list.
 */
package me.SollaRex.CobblestonePouch;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CobblestonePouchFastWithdrawEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    private int triedWithdrawed;
    private boolean success;

    public CobblestonePouchFastWithdrawEvent(int amountTried, boolean withdrawSuccess){
        triedWithdrawed = amountTried;
        success = withdrawSuccess;
    }

    public int getAttemptedWithdrawAmount(){
        return triedWithdrawed;
    }
    public boolean wasSuccessful(){
        return success;
    }

    public HandlerList getHandlers(){
        return handlers;
    }
    public static HandlerList getHandlerList(){
        return handlers;
    }

}

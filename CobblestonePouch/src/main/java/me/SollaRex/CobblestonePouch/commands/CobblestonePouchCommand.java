/*
 * Handles the /cp command: onTabComplete suggests the first-argument subcommands the sender has
 * permission for, and onCommand picks a private helper based on args[0]. The adminadd and
 * adminremove branches turn the requested change into an absolute total by reading the pouch's
 * current amount, write that total back into args[1], and pass it to adminSetCommand, so all three
 * admin subcommands share its below-zero and upper-limit checks. add and withdraw move cobblestone
 * between the player's inventory and the pouch that ItemStackManager.getPouch finds in the
 * inventory contents. give and tome build a new item and drop it at the player's feet when no
 * inventory slot is free. Every message text comes from the shared ConfigurationValues instance
 * get.
 */
package me.SollaRex.CobblestonePouch.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.SollaRex.CobblestonePouch.managers.ItemStackManager;
import me.SollaRex.CobblestonePouch.managers.PouchStackManager;
import me.SollaRex.CobblestonePouch.utils.ConfigurationValues;
import me.SollaRex.CobblestonePouch.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.StringUtil;

public class CobblestonePouchCommand implements CommandExecutor, TabExecutor {

    /**
     * One helper instance of each kind per executor; get supplies every message text, and the
     * admin branches call get.init() before they read from it.
     */
    ItemStackManager itemManager = new ItemStackManager();
    Utils utils = new Utils();
    PouchStackManager manager = new PouchStackManager();
    ConfigurationValues get = new ConfigurationValues();

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // commands gathers the subcommands the sender may use, and completions receives only those
        // that match what has been typed so far.
        final List<String> completions = new ArrayList<>();
        final List<String> commands = new ArrayList<>();
        // Only the cp label gets suggestions; any other label gets an empty list.
        if(label.equals("cp")){
            // Suggestions are built only for the first argument; for later arguments commands
            // stays empty, so nothing is copied.
            if(args.length == 1) {
                if (sender.hasPermission("cobblestonepouch.item.add")) {
                    commands.add("add");
                }
                if (sender.hasPermission("cobblestonepouch.admin.item.give")) {
                    commands.add("give");
                }
                if (sender.hasPermission("cobblestonepouch.admin.item.givetome")) {
                    commands.add("tome");
                }
                if (sender.hasPermission("cobblestonepouch.item.withdraw")) {
                    commands.add("withdraw");
                }
                if (sender.hasPermission("cobblestonepouch.admin.item.addamount")) {
                    commands.add("adminadd");
                }
                if (sender.hasPermission("cobblestonepouch.admin.item.setamount")) {
                    commands.add("adminset");
                }
                if (sender.hasPermission("cobblestonepouch.admin.item.takeamount")) {
                    commands.add("adminremove");
                }
            }
            // copyPartialMatches keeps the entries that start with args[0], ignoring case; for
            // example, typing "ad" gives add, adminadd, adminremove and adminset.
            StringUtil.copyPartialMatches(args[0], commands, completions);
        }
        // Sorting makes the list alphabetical no matter what order the permission checks added
        // entries in.
        Collections.sort(completions);
        return completions;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A bare /cp prints the usage text; returning true stops Bukkit from also printing the
        // command's own usage.
        if(args.length < 1){
            sender.sendMessage(get.getUsageMessage());//If no arguments, send the given message.
            return true;
        }


        String arg = args[0];//The command itself.


        if(arg.equals("give")){//Main give command that can give pouches to players.
            givePouchCommand(sender, args);
            return true;


        } else if(arg.equals("tome")){//Command to give a player a tome.
            giveTomeCommand(sender, args);
            return true;


        } else if(arg.equals("withdraw")){//Withdraw command to withdraw a given amount of cobblestone from the pouch.
            // The amount is checked before the permission, so a sender who gives no amount sees
            // the no-amount message even without permission.
            if(args.length < 2){
                sender.sendMessage(utils.color(get.getItemWithdrawNoAmountMessage()));
                return true;
            }


            if(sender.hasPermission("cobblestonepouch.item.withdraw")){
                withdrawCommand(sender, args);
            } else{
                sender.sendMessage(utils.color(get.getNoPermissionMessage()));
            }
            return true;




        } else if(arg.equals("add")){//Add command to add a specific amount (or all) into the pouch.
            if(args.length < 2){
                sender.sendMessage(utils.color(get.getItemAddNoAmountMessage()));
                return true;
            }


            if(sender.hasPermission("cobblestonepouch.item.add")){
                addCommand(sender, args);
            } else{
                sender.sendMessage(get.getNoPermissionMessage());
            }
            return true;

        } else if(arg.equals("adminadd")){//Add command to add a specific amount into the pouch by an administrator.
            if(args.length < 2){
                sender.sendMessage(get.getAdminAddNoAmountMessage());
                return true;
            }


            // Only a player has an inventory that can hold the pouch, so any other sender gets the
            // player-only message.
            if(sender instanceof Player){
                get.init();
                Player player = (Player) sender;

                if(itemManager.getPouch(player.getInventory().getContents()) == null){
                    sender.sendMessage(get.getAdminAddNoPouch());
                    return true;
                }


                if(!utils.isNumber(args[1])){
                    sender.sendMessage(get.getAdminAddBadAmount());
                    return true;
                }


                if(player.hasPermission("cobblestonepouch.admin.item.addamount")){
                    // Turns the relative amount into an absolute one: a pouch holding 500 with /cp
                    // adminadd 200 gets args[1] rewritten to "700", and adminSetCommand then
                    // applies its limits to that total.
                    args[1] = Integer.toString(manager.getCobblestoneAmount(itemManager.getPouch(player.getInventory().getContents())) + Integer.parseInt(args[1]));
                    adminSetCommand(sender, args);
                    return true;
                } else{
                    sender.sendMessage(get.getNoPermissionMessage());
                    return true;
                }


            } else{
                sender.sendMessage(get.getPlayerOnlyMessage());
                return true;
            }




        } else if(arg.equals("adminremove")){//Command to remove a specific amount of cobblestone by an administrator.
            get.init();


            if(args.length < 2){
                sender.sendMessage(get.getAdminRemoveNoAmountMessage());
                return true;
            }


            if(sender instanceof Player){
                Player player = (Player) sender;
                if(itemManager.getPouch(player.getInventory().getContents()) == null){
                    sender.sendMessage(get.getAdminRemoveNoPouch());
                    return true;
                }


                if(!utils.isNumber(args[1])){
                    sender.sendMessage(get.getAdminRemoveBadAmount());
                    return true;
                }


                if(player.hasPermission("cobblestonepouch.admin.item.takeamount")){
                    // The difference can go below zero: 100 held minus 250 gives -150, which
                    // adminSetCommand rejects with the under-zero message, leaving the pouch
                    // unchanged.
                    args[1] = Integer.toString(manager.getCobblestoneAmount(itemManager.getPouch(player.getInventory().getContents())) - Integer.parseInt(args[1]));
                    adminSetCommand(sender, args);
                    return true;
                } else{
                    sender.sendMessage(get.getNoPermissionMessage());
                    return true;
                }


            } else{
                sender.sendMessage(get.getPlayerOnlyMessage());
                return true;
            }




        } else if(arg.equals("adminset")){//Command to set the amount in the pouch of an administrator.
            get.init();


            if(args.length < 2){
                sender.sendMessage(get.getAdminSetNoAmountMessage());
                return true;
            }


            if(sender instanceof Player){
                Player player = (Player) sender;

                if(!utils.isNumber(args[1])){
                    sender.sendMessage(get.getAdminSetBadAmount());
                    return true;
                }


                if(player.hasPermission("cobblestonepouch.admin.item.setamount")){
                    // Parsing and printing again normalises the text, so "007" or "+7" becomes "7"
                    // before adminSetCommand parses it.
                    args[1] = Integer.toString(Integer.parseInt(args[1]));
                    adminSetCommand(sender, args);
                    return true;
                } else{
                    sender.sendMessage(get.getNoPermissionMessage());
                    return true;
                }


            } else{
                sender.sendMessage(get.getPlayerOnlyMessage());
                return true;
            }
        }


        //If the command doesn't exist:
        sender.sendMessage(get.getInvalidArgumentMessage());
        // Returning false makes Bukkit also print the command's usage after the invalid-argument
        // message.
        return false;
    }


    /**
     * Shared by adminset, adminadd and adminremove; args[1] must already hold the absolute target
     * amount as an integer string.
     */
    private void adminSetCommand(CommandSender sender, String[] args){
        if(args.length < 2){
            sender.sendMessage(get.getAdminSetNoAmountMessage());
        }


        // A negative target is refused before the pouch is looked up at all.
        if(Integer.parseInt(args[1]) < 0){
            sender.sendMessage(get.getUnderZeroMessage());
            return;
        }


        if(sender instanceof Player){
            Player player = (Player) sender;
            // getPouch is given the whole inventory contents, not only the held item.
            if(itemManager.getPouch(player.getInventory().getContents()) != null){
                if(itemManager.getPouch(player.getInventory().getContents()) != null){
                    ItemStack pouch = itemManager.getPouch(player.getInventory().getContents());
                    int amount = Integer.parseInt(args[1]);

                    // The limit is inclusive: 2000000000 is accepted and 2000000001 is refused,
                    // which keeps the stored value below Integer.MAX_VALUE (2147483647).
                    if(amount > 2000000000){//Overflow prevention
                        sender.sendMessage(get.getTwoBillionMessage());
                        return;
                    }


                    // The success message is sent only when setCobblestone returns true; when it
                    // returns false, nothing is sent here.
                    if(manager.setCobblestone(pouch, amount, player)){
                        sender.sendMessage(get.getAdminSetSuccess(amount));
                    }
                }
            } else{
                sender.sendMessage(get.getAdminSetNoPouch());
            }
        } else{
            sender.sendMessage(get.getPlayerOnlyMessage());
        }
    }


    /**
     * Takes either a positive count or the word all, which means every piece of cobblestone the
     * player's inventory holds.
     */
    private void addCommand(CommandSender sender, String[] args){
        boolean addall = false;


        // An argument that is neither a number nor "all" gets the bad-amount message.
        if(!utils.isNumber(args[1])){
            if(!(args[1].equals("all"))){
                sender.sendMessage(get.getAdminAddBadAmount());
                return;
            }
        }
        if(args[1].equals("all")){
            addall = true;
        } else{
            if(args.length < 2){
                sender.sendMessage(get.getItemAddNoAmountMessage());
                return;
            }


            // Zero and negative counts are refused; all skips this check.
            if(Integer.parseInt(args[1]) < 1){
                sender.sendMessage(get.getBiggerZeroMessage());
                return;
            }
        }


        if(sender instanceof Player){
            Player player = (Player) sender;
            if(itemManager.getPouch(player.getInventory().getContents()) != null){
                if(itemManager.getPouch(player.getInventory().getContents()) != null){
                    ItemStack pouch = itemManager.getPouch(player.getInventory().getContents());
                    int amount = 0;
                    if(!addall) {
                        amount = Integer.parseInt(args[1]);
                    }
                    else{
                        // With all, amount is the inventory's cobblestone count, which can be 0;
                        // that passes the checks below and writes back the same total.
                        amount = utils.getCobblestoneInInventory(player.getInventory());
                    }


                    // The player must carry at least the requested amount; asking for 128 while
                    // holding 100 is refused.
                    if(utils.getCobblestoneInInventory(player.getInventory()) < amount){
                        sender.sendMessage(get.getItemNotEnoughCobblestoneMessage());
                        return;
                    }
                    // The sum is checked against the limit before anything is written; 1999999950
                    // stored plus 100 is refused.
                    if((manager.getCobblestoneAmount(pouch) + amount) > 2000000000){//Overflow prevention
                        sender.sendMessage(get.getTwoBillionMessage());
                        return;
                    }


                    // Cobblestone leaves the inventory only after setCobblestone reports success,
                    // so a failed write leaves the inventory as it was.
                    if(manager.setCobblestone(pouch,manager.getCobblestoneAmount(pouch) + amount, player)){
                        utils.removeCobblestoneFromInventory(player.getInventory(), amount);
                        sender.sendMessage(get.getItemAddSuccessMessage(amount));
                    }
                }
            } else{
                sender.sendMessage(get.getAdminAddNoPouch());
            }
        } else{
            sender.sendMessage(get.getPlayerOnlyMessage());
        }
    }


    /**
     * Moves the requested amount from the pouch into the player's inventory after checking the
     * pouch's contents and the free space.
     */
    private void withdrawCommand(CommandSender sender, String[] args){
        if(args.length < 2){
            sender.sendMessage(get.getAdminRemoveNoAmountMessage());
            return;
        }


        if(!utils.isNumber(args[1])){
            sender.sendMessage(get.getAdminRemoveBadAmount());
            return;
        }


        if(Integer.parseInt(args[1]) < 1){
            sender.sendMessage(get.getBiggerZeroMessage());
            return;
        }


        if(sender instanceof Player){
            Player player = (Player) sender;
            if(itemManager.getPouch(player.getInventory().getContents()) != null) {


                ItemStack pouch = itemManager.getPouch(player.getInventory().getContents());
                int amount = Integer.parseInt(args[1]);
                // The pouch must hold at least the requested amount.
                if (manager.getCobblestoneAmount(pouch) < amount) {
                    sender.sendMessage(get.getItemWithdrawNotEnoughMessage());
                    return;
                }


                // Room is counted only from empty slots at 64 each, so 3 free slots allow 192;
                // partial cobblestone stacks already in the inventory add no room.
                int free = utils.getEmptySlots(player.getInventory());
                int withdrawable = free * 64;
                if(amount > withdrawable){
                    sender.sendMessage(get.getItemWithdrawInventoryFullMessage(withdrawable));
                    return;
                }


                // The items go into the inventory before the pouch amount drops; addItem can also
                // merge them into existing partial stacks.
                for (ItemStack stack : utils.getCobblestoneStacks(amount)) {
                    player.getInventory().addItem(stack);
                }
                // The new amount is worked out from the pouch's current value, read again here,
                // minus the withdrawn count.
                manager.setCobblestone(pouch, manager.getCobblestoneAmount(pouch) - amount, player);


                sender.sendMessage(get.getItemWithdrawSuccessMessage(amount));
            } else{
                sender.sendMessage(get.getAdminRemoveNoPouch());
            }
        } else{
            sender.sendMessage(get.getPlayerOnlyMessage());
        }
    }


    /**
     * /cp give with no name targets the sender; /cp give name [n] targets that player, where n is
     * the starting cobblestone passed to makePouch, 1 by default.
     */
    private void givePouchCommand(CommandSender sender, String[] args){
        try {
            String player = "";
            String meName = "";
            int num = 1;


            if(args.length < 2){//If no other player is being sent to, check for permission to give the self pouch.
                if(!(sender instanceof Player)){
                    sender.sendMessage(get.getPlayerOnlyMessage());
                    return;
                }
                player = sender.getName();
                meName = sender.getName();
            } else{
                player = args[1];
                if((args.length >= 3)) {
                    // A third argument that is not a number is ignored, and num stays 1.
                    if (utils.isNumber(args[2])) {
                        num = Integer.parseInt(args[2]);
                    }
                }
                // For a sender that is not a player, meName stays empty, so the target counts as
                // another player and the give.other permission applies.
                if(sender instanceof Player){
                    meName = sender.getName();
                }
            }


            if(utils.isOnline(player)){ // Check whether target player is online.
                // Names are compared ignoring case, so giving to one's own name typed in any case
                // counts as self and needs give.self.
                if(meName.equalsIgnoreCase(player)){//If target is the same as the sender.
                    if(sender.hasPermission("cobblestonepouch.admin.item.give.self")){
                        givePouch(meName, num);
                        return;
                    }
                } else{// If target is not the same as the sender.
                    if(sender.hasPermission("cobblestonepouch.admin.item.give.other")){
                        givePouch(player, num);
                        sender.sendMessage(get.getGiveSentOtherMessage(Bukkit.getPlayer(player)));
                        return;
                    }
                }
                // Reached only when the self or other permission that applies is missing.
                sender.sendMessage(get.getNoPermissionMessage());


            } else{//If player, who is being sent to, is offline.
                sender.sendMessage(get.getGiveNotOnlineMessage());
            }


        } catch (NullPointerException exp){
            sender.sendMessage(get.getGiveBadNumberMessage());
        }
    }


    /**
     * Checks again that the player is online, then looks the player up by name for each step.
     */
    private void givePouch(String player, int num){
        if(!utils.isOnline(player)){
            return;
        }
        ItemStack pouch = itemManager.makePouch(num);


        // firstEmpty returns -1 when no slot is empty; in that case the pouch is dropped at the
        // player's location instead.
        if(Bukkit.getPlayer(player).getInventory().firstEmpty() == -1){//If the inventory is full, drop the pouch at the player.
            World world = Bukkit.getPlayer(player).getWorld();
            Location loc = Bukkit.getPlayer(player).getLocation();
            world.dropItem(loc, pouch);
            Bukkit.getPlayer(player).sendMessage(get.getGiveReceivedDroppedMessage());
        } else{//If the inventory is not full.
            Bukkit.getPlayer(player).getInventory().addItem(pouch);
            Bukkit.getPlayer(player).sendMessage(get.getGiveReceivedInventoryMessage());
        }
    }


    /**
     * Handles arguments and splits self from other the same way givePouchCommand does, but uses
     * the givetome.self and givetome.other permissions and gives a tome.
     */
    private void giveTomeCommand(CommandSender sender, String[] args){
        try {
            String player = "";
            String meName = "";
            int num = 1;


            if(args.length < 2){//If no other player is being sent to, check for permission to give the self tome.
                if(!(sender instanceof Player)){
                    sender.sendMessage(get.getPlayerOnlyMessage());
                    return;
                }
                player = sender.getName();
                meName = sender.getName();
            } else{
                player = args[1];
                if((args.length >= 3)) {
                    if (utils.isNumber(args[2])) {
                        num = Integer.parseInt(args[2]);
                    }
                }
                if(sender instanceof Player){
                    meName = sender.getName();
                }
            }


            if(utils.isOnline(player)){ // Check whether target player is online.
                if(meName.equalsIgnoreCase(player)){//If target is the same as the sender.
                    if(sender.hasPermission("cobblestonepouch.admin.item.givetome.self")){
                        giveTome(meName, num);
                        return;
                    }
                } else{// If target is not the same as the sender.
                    if(sender.hasPermission("cobblestonepouch.admin.item.givetome.other")){
                        giveTome(player, num);
                        sender.sendMessage(get.getGiveSentOtherMessage(Bukkit.getPlayer(player)));
                        return;
                    }
                }
                sender.sendMessage(get.getNoPermissionMessage());


            } else{//If player, who is being sent to, is offline.
                sender.sendMessage(get.getGiveNotOnlineMessage());
            }


        } catch (NullPointerException exp){
            sender.sendMessage(get.getGiveBadNumberMessage());
        }
    }


    /**
     * Unlike givePouch, this sends no message to the receiving player in either branch.
     */
    private void giveTome(String player, int num){
        if(!utils.isOnline(player)){
            return;
        }
        ItemStack tome = itemManager.makeTome(num);


        // firstEmpty returning -1 means no slot is free, so the tome is dropped at the player's
        // location.
        if(Bukkit.getPlayer(player).getInventory().firstEmpty() == -1){//If the inventory is full, drop the tome at the player.
            World world = Bukkit.getPlayer(player).getWorld();
            Location loc = Bukkit.getPlayer(player).getLocation();
            world.dropItem(loc, tome);
        } else{//If the inventory is not full.
            Bukkit.getPlayer(player).getInventory().addItem(tome);
        }
    }
}

/*
 * Loads the plugin's config values into fields when the object is built and hands them out through
 * getters, turning '&' color codes into chat colors with Utils.color on the way out. Flat messages
 * and switches under "messages." and "functionality." are read up front by init. Per-pouch and
 * per-tome settings are instead read on each call, under a key built from the number passed in,
 * such as "pouches.pouch_2.display-name". Several message getters also fill in one placeholder
 * with a number or a player name. Every read goes through the single config object taken from the
 * plugin instance at construction, and init can be called again to re-read values from that same
 * object.
 */
package me.SollaRex.CobblestonePouch.utils;

import java.util.ArrayList;
import java.util.List;

import me.SollaRex.CobblestonePouch.CobblestonePouch;

import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ConfigurationValues {
	
	/**
	 * Set by the field initializer before the constructor body runs, so init always reads from
	 * this object. The plugin's static instance must already exist when a ConfigurationValues is
	 * created.
	 */
	private FileConfiguration config = CobblestonePouch.instance.getConfig();
	
	/**
	 * Raw message templates exactly as stored, still holding '&' codes. They are colored only when
	 * a getter returns them, and a field stays null if its key is absent.
	 */
	private String messagesusage;
	private String messagesnopermission;
	private String messagesplayeronly;
	private String messagesunderzero;
	private String messagesbiggerzero;
	private String messagestwobillion;
	
	private String adminitemsuccess;
	private String adminaddnoamount;
	private String adminaddbadamount;
	private String adminaddnopouch;
	
	private String adminsetnoamount;
	private String adminsetbadamount;
	private String adminsetnopouch;
	private String adminsetsuccess;
	
	private String adminremovenoamount;
	private String adminremovebadamount;
	private String adminremovenopouch;
	
	private String itemaddnoamount;
	private String itemaddnotenoughcobblestone;
	private String itemaddsuccess;
	
	private String itemwithdrawnoamount;
	private String itemwithdrawbadamount;
	private String itemwithdrawinventoryfull;
	private String itemwithdrawnotenough;
	private String itemwithdrawsuccess;
	
	private String givenotonline;
	private String givereceivedinventory;
	private String givereceiveddropped;
	private String giveinvalidnumber;
	private String givesentother;
	
	/**
	 * Scratch field that getItemName and getTomeName overwrite on every call, so it only ever
	 * holds the last name looked up. itemglows and materialused are reused the same way by their
	 * getters.
	 */
	private String itemname;
	private String invalidarg;
	
	private String fastwithdrawstart;
	private String fastwithdrawsuccess;
	private boolean fastwithdrawenabled;
	
	private String cobblename;
	
	private boolean itemglows;
	private String reloadmessage;
	
	private String fastwithdrawunequipped;
	private String fastwithdrawnotanumber;
	private String fastwithdrawcancelled;
	
	private boolean fastplaceenabled;
	private boolean bstatsenabled;
	
	private Material materialused;
	
	/**
	 * Each instance has its own Utils, used here only to translate color codes.
	 */
	private Utils utils = new Utils();
	
	private int fastplacecooldown;
	
	private String maximumsurpassedmessage;
	
	private boolean inventorywithdrawenabled;
	private int inventorywithdrawamount;
	
	/**
	 * Values are filled right away, so a new instance reflects the config as it stands at
	 * construction time.
	 */
	public ConfigurationValues() {
			
		init();
		
	}
	
	/**
	 * Missing booleans read as false and missing ints as 0 unless the config supplies defaults.
	 * Pouch and tome entries are not cached here; their getters read them on demand.
	 */
	public void init() {
		
		inventorywithdrawenabled = config.getBoolean("functionality.inventory-withdraw-enabled");
		inventorywithdrawamount = config.getInt("functionality.inventory-withdraw-amount");
		
		
		
		messagesusage = config.getString("messages.usage");
		messagesnopermission = config.getString("messages.no-permission");
		messagesplayeronly = config.getString("messages.players-only");
		messagesunderzero = config.getString("messages.under-zero");
		messagesbiggerzero = config.getString("messages.bigger-zero");
		messagestwobillion = config.getString("messages.two-billion");
		
		adminitemsuccess = config.getString("messages.admin-item-success");
		adminaddnoamount = config.getString("messages.admin-add-no-amount");
		adminaddbadamount = config.getString("messages.admin-add-bad-amount");
		adminaddnopouch = config.getString("messages.admin-add-no-pouch");
		
		adminsetnoamount = config.getString("messages.admin-set-no-amount");
		giveinvalidnumber = config.getString("messages.admin-give-bad-number");
		adminsetbadamount = config.getString("messages.admin-set-bad-amount");
		adminsetnopouch = config.getString("messages.admin-set-no-pouch");
		
		adminremovenoamount = config.getString("messages.admin-remove-no-amount");
		maximumsurpassedmessage = config.getString("messages.maximum-surpassed");
		adminremovebadamount = config.getString("messages.admin-remove-bad-amount");
		adminremovenopouch = config.getString("messages.admin-remove-no-pouch");
		
		itemaddnoamount = config.getString("messages.item-add-no-amount");
		itemaddnotenoughcobblestone = config.getString("messages.item-add-not-enough-cobblestone");
		itemaddsuccess = config.getString("messages.item-add-success");
		
		itemaddnoamount = config.getString("messages.item-add-no-amount");
		
		itemwithdrawnoamount = config.getString("messages.item-withdraw-no-amount");
		itemwithdrawbadamount = config.getString("messages.item-withdraw-bad-amount");
		itemwithdrawinventoryfull = config.getString("messages.item-withdraw-inventory-full");
		itemwithdrawnotenough = config.getString("messages.item-withdraw-not-enough");
		itemwithdrawsuccess = config.getString("messages.item-withdraw-success");
		
		givenotonline = config.getString("messages.give-not-online");
		givereceivedinventory = config.getString("messages.give-received-inventory");
		givereceiveddropped = config.getString("messages.give-received-dropped");
		givesentother = config.getString("messages.give-sent-other");
		
		// Stored raw; getCobblestoneName removes colons from it before coloring.
		cobblename = config.getString("pouches.cobblestone-name");
		
		adminsetsuccess = config.getString("messages.admin-set-success");
		reloadmessage = config.getString("messages.admin-reload");
		invalidarg = config.getString("messages.invalid-argument");
		
		fastwithdrawstart = config.getString("messages.fast-withdraw-start");
		fastwithdrawsuccess = config.getString("messages.fast-withdraw-success");
		fastwithdrawenabled = config.getBoolean("functionality.fast-withdraw-enabled");
		fastwithdrawunequipped = config.getString("messages.fast-withdraw-unequipped");
		fastwithdrawnotanumber = config.getString("messages.fast-withdraw-not-a-number");
		fastwithdrawcancelled = config.getString("messages.fast-withdraw-cancelled");
		
		fastplaceenabled = config.getBoolean("functionality.fast-place-enabled");
		bstatsenabled = config.getBoolean("functionality.bstats-enabled");
		
		fastplacecooldown = config.getInt("functionality.fast-place-cooldown");
		
	}
	
	
	public String getMaximumSurpassedMessage() {
		
		return utils.color(maximumsurpassedmessage);
		
	}
	
	public String getGiveBadNumberMessage() {
		
		return utils.color(giveinvalidnumber);
		
	}
	
	public int getFastPlaceCooldown() {
		
		return fastplacecooldown;
		
	}
	
	public String getUsageMessage() {
		
		return utils.color(messagesusage);
	
	}
	
	public String getNoPermissionMessage() {
		
		return utils.color(messagesnopermission);
	
	}
	
	public String getPlayerOnlyMessage() {
		
		return utils.color(messagesplayeronly);
	
	}
	
	public String getUnderZeroMessage() {
		
		return utils.color(messagesunderzero);
	
	}
	
	public String getBiggerZeroMessage() {
		
		return utils.color(messagesbiggerzero);
	
	}
	
	public String getTwoBillionMessage() {
		
		return utils.color(messagestwobillion);
	
	}
	
	public String getAdminItemSuccessMessage() {
		
		return utils.color(adminitemsuccess);
		
	}
	
	public String getAdminAddNoAmountMessage() {
		
		return utils.color(adminaddnoamount);
		
	}
	
	public String getAdminAddBadAmount() {
		
		return utils.color(adminaddbadamount);
		
	}
	
	public String getAdminAddNoPouch() {
		
		return utils.color(adminaddnopouch);
		
	}
	
	public String getAdminRemoveNoPouch() {
		
		return utils.color(adminremovenopouch);
		
	}
	
	public String getAdminRemoveNoAmountMessage() {
		
		return utils.color(adminremovenoamount);
		
	}
	
	public String getAdminRemoveBadAmount() {
		
		return utils.color(adminremovebadamount);
		
	}
	
	public String getAdminSetNoPouch() {
		
		return utils.color(adminsetnopouch);
		
	}
	
	public String getAdminSetNoAmountMessage() {
		
		return utils.color(adminsetnoamount);
		
	}
	
	public String getAdminSetBadAmount() {
		
		return utils.color(adminsetbadamount);
		
	}
	
	public String getItemAddNoAmountMessage() {
		
		return utils.color(itemaddnoamount);
		
	}
	
	public String getItemNotEnoughCobblestoneMessage() {
		
		return utils.color(itemaddnotenoughcobblestone);
		
	}
	
	/**
	 * Colors the template first and then replaces every {AMOUNT_ADDED} with the number. For
	 * example, "&aAdded {AMOUNT_ADDED}" with 32 gives a colored "Added 32".
	 */
	public String getItemAddSuccessMessage(int amountadded) {
		
		String replaceplease = utils.color(itemaddsuccess);
		
		replaceplease = replaceplease.replace("{AMOUNT_ADDED}", Integer.toString(amountadded));
		
		return replaceplease;
		
	}
	
	public String getItemWithdrawNoAmountMessage() {
		
		return utils.color(itemwithdrawnoamount);
		
	}
	
	public String getItemWithdrawBadAmountMessage() {
		
		return utils.color(itemwithdrawbadamount);
		
	}
	
	/**
	 * {WITHDRAWABLE_AMOUNT} is filled with whatever space value the caller worked out, such as
	 * 128.
	 */
	public String getItemWithdrawInventoryFullMessage(int space) {
		
		String replaceplease = utils.color(itemwithdrawinventoryfull);
		
		replaceplease = replaceplease.replace("{WITHDRAWABLE_AMOUNT}", Integer.toString(space));
		
		return replaceplease;
		
	}
	
	public String getItemWithdrawNotEnoughMessage() {
		
		return utils.color(itemwithdrawnotenough);
		
	}
	
	/**
	 * The placeholder is replaced before color codes are translated, the reverse of the order in
	 * getItemAddSuccessMessage.
	 */
	public String getItemWithdrawSuccessMessage(int amount) {
		
		return utils.color(itemwithdrawsuccess.replace("{AMOUNT_WITHDREW}", Integer.toString(amount)));
		
	}
	
	public String getGiveNotOnlineMessage() {
		
		return utils.color(givenotonline);
		
	}
	
	public String getGiveReceivedInventoryMessage() {
		
		return utils.color(givereceivedinventory);
		
	}
	
	public String getGiveReceivedDroppedMessage() {
		
		return utils.color(givereceiveddropped);
		
	}
	
	/**
	 * The receiving player's current name goes into {RECEIVING_PLAYER}. player must be non-null,
	 * since getName is called on it.
	 */
	public String getGiveSentOtherMessage(Player player) {
		
		return utils.color(givesentother.replace("{RECEIVING_PLAYER}", player.getName()));
		
	}
	
	public String getFastWithdrawStartMessage() {
		
		return utils.color(fastwithdrawstart);
		
	}
	
	public String getFastWithdrawSuccessMessage(int amount) {
		
		return utils.color(fastwithdrawsuccess.replace("{AMOUNT}", Integer.toString(amount)));
		
	}
	
	/**
	 * Builds the key from the pouch number and reads the config fresh each time; for example, 2
	 * reads "pouches.pouch_2.display-name".
	 */
	public String getItemName(int number) {
		
		String path = "pouches.pouch_" + Integer.toString(number) + ".display-name";
		
		itemname = config.getString(path);
		
		return utils.color(itemname);
		
	}
	
	/**
	 * Colors each line of "pouches.pouch_N.display-lore" into a new list. A missing key gives an
	 * empty list from getStringList, so the result is never null.
	 */
	public List<String> getItemLore(int number) {
		
		List<String> newList = new ArrayList<>();
		
		String path = "pouches.pouch_" + Integer.toString(number) + ".display-lore";
		
		List<String> coloredList = config.getStringList(path);
		
		for (String line : coloredList) { 
			
			newList.add(utils.color(line));

		}
		
		return newList;
		
	}
	
	/**
	 * Does the same lookup as getItemName but under "tomes.tome_N", and shares the itemname
	 * scratch field with it.
	 */
	public String getTomeName(int number) {
		
		String path = "tomes.tome_" + Integer.toString(number) + ".display-name";
		
		itemname = config.getString(path);
		
		return utils.color(itemname);
		
	}
	
	public List<String> getTomeLore(int number) {
		
		List<String> newList = new ArrayList<>();
		
		String path = "tomes.tome_" + Integer.toString(number) + ".display-lore";
		
		List<String> coloredList = config.getStringList(path);
		
		for (String line : coloredList) { 
			
			newList.add(utils.color(line));

		}
		
		return newList;
		
	}
	
	/**
	 * Returns the reward lines uncolored, exactly as stored.
	 */
	public List<String> getTomeRewards(int number) {
		
		String path = "tomes.tome_" + Integer.toString(number) + ".rewards";
		
		return config.getStringList(path);
		
	}
	
	/**
	 * Every ':' is removed before coloring, so "Cobble: Stone" becomes "Cobble Stone".
	 */
	public String getCobblestoneName() {
		
		return utils.color(cobblename.replace(":", ""));
		
	}
	
	/**
	 * Reads "pouches.pouch_N.item-glow" on each call and also leaves the result in itemglows. An
	 * absent key reads as false unless defaults supply it.
	 */
	public boolean getCobblestoneGlow(int number) {
		
		String path = "pouches.pouch_" + Integer.toString(number) + ".item-glow";
		
		itemglows = config.getBoolean(path);
		
		return itemglows;
		
	}
	
	public boolean getTomeGlow(int number) {
		
		String path = "tomes.tome_" + Integer.toString(number) + ".item-glow";
		
		itemglows = config.getBoolean(path);
		
		return itemglows;
		
	}
	
	/**
	 * Amounts are set per pouch number; for example, 1 reads
	 * "pouches.pouch_1.default-cobblestone-amount". An absent key gives 0.
	 */
	public int getDefaultAmount(int number) {
		
		String path = "pouches.pouch_" + Integer.toString(number) + ".default-cobblestone-amount";
		
		return config.getInt(path);
		
	}
	
	public int getMaximumAmount(int number) {
		
		String path = "pouches.pouch_" + Integer.toString(number) + ".maximum-cobblestone-amount";
		
		return config.getInt(path);
		
	}
	
	public String getAdminSetSuccess(int amount) {
		
		return utils.color(adminsetsuccess.replace("{SET_AMOUNT}", Integer.toString(amount)));
		
	}
	
	public String getReloadMessage() {
		
		return utils.color(reloadmessage);
		
	}
	
	public String getInvalidArgumentMessage() {
		
		return utils.color(invalidarg);
		
	}
	
	public boolean getFastWithdrawEnabled() {
		
		return fastwithdrawenabled;
		
	}
	
	/**
	 * Uppercases the configured name before Material.valueOf, so "cobblestone" resolves to
	 * COBBLESTONE. An unknown name throws IllegalArgumentException, and a missing key throws
	 * NullPointerException at toUpperCase.
	 */
	public Material getMaterialUsed(int number) {
		
		String path = "pouches.pouch_" + Integer.toString(number) + ".material-used";
		
		materialused = Material.valueOf(config.getString(path).toUpperCase());
		
		return materialused;
		
	}
	
	public Material getTomeMaterialUsed(int number) {
		
		String path = "tomes.tome_" + Integer.toString(number) + ".material-used";
		
		materialused = Material.valueOf(config.getString(path).toUpperCase());
		
		return materialused;
		
	}
	
	public String getFastWithdrawUnequippedMessage() {
		
		return utils.color(fastwithdrawunequipped);
		
	}
	
	public String getFastWithdrawNotANumberMessage() {
		
		return utils.color(fastwithdrawnotanumber);
		
	}
	
	public String getFastWithdrawCancelledMessage() {
		
		return utils.color(fastwithdrawcancelled);
		
	}
	
	public boolean getBStatsEnabled() {
		
		return bstatsenabled;
		
	}
	
	public boolean getFastPlaceEnabled() {
		
		return fastplaceenabled;
		
	}
	
	/**
	 * Both inventory-withdraw values come from the "functionality." section as read in init.
	 */
	public int getInventoryWithdrawAmount() {
		return inventorywithdrawamount;
	}
	
	public boolean getInventoryWithdrawEnabled() {
		return inventorywithdrawenabled;
	}
	
	/**
	 * Exposes the same config object this instance reads from, typed as the Configuration
	 * interface.
	 */
	public Configuration getConfig() {
		
		return config;
		
	}
	
	
}

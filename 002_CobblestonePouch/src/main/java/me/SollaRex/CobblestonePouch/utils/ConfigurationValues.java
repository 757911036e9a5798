package me.SollaRex.CobblestonePouch.utils;

import java.util.ArrayList;
import java.util.List;

import me.SollaRex.CobblestonePouch.CobblestonePouch;

import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Loads plugin settings from config.yml. Fixed messages and flags are cached by init(), while
 * per-pouch and per-tome values are looked up in the config on every call, keyed by index.
 */
public class ConfigurationValues {
    // Config file settings
    private FileConfiguration config = CobblestonePouch.instance.getConfig();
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
    private String givesentother;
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
    private Utils utils = new Utils();
    private int fastplacecooldown;
    private String giveinvalidnumber;
    private String maximumsurpassedmessage;
    private boolean inventorywithdrawenabled;
    private int inventorywithdrawamount;

    public ConfigurationValues() {
        // Initialise the config values
        init();
    }

    // Load the values from the config
    public void init() {
        // Values stay as read here until init() is called again. The getters only apply colour
        // codes on top.
        this.inventorywithdrawenabled = config.getBoolean("functionality.inventory-withdraw-enabled");
        this.inventorywithdrawamount = config.getInt("functionality.inventory-withdraw-amount");
        this.messagesusage = config.getString("messages.usage");
        this.messagesnopermission = config.getString("messages.no-permission");
        this.messagesplayeronly = config.getString("messages.players-only");
        this.messagesunderzero = config.getString("messages.under-zero");
        this.messagesbiggerzero = config.getString("messages.bigger-zero");
        this.messagestwobillion = config.getString("messages.two-billion");
        this.adminitemsuccess = config.getString("messages.admin-item-success");
        this.adminaddnoamount = config.getString("messages.admin-add-no-amount");
        this.adminaddbadamount = config.getString("messages.admin-add-bad-amount");
        this.adminaddnopouch = config.getString("messages.admin-add-no-pouch");
        this.adminsetnoamount = config.getString("messages.admin-set-no-amount");
        this.giveinvalidnumber = config.getString("messages.admin-give-bad-number");
        this.adminsetbadamount = config.getString("messages.admin-set-bad-amount");
        this.adminsetnopouch = config.getString("messages.admin-set-no-pouch");
        this.adminremovenoamount = config.getString("messages.admin-remove-no-amount");
        this.maximumsurpassedmessage = config.getString("messages.maximum-surpassed");
        this.adminremovebadamount = config.getString("messages.admin-remove-bad-amount");
        this.adminremovenopouch = config.getString("messages.admin-remove-no-pouch");
        this.itemaddnoamount = config.getString("messages.item-add-no-amount");
        this.itemaddnotenoughcobblestone = config.getString("messages.item-add-not-enough-cobblestone");
        this.itemaddsuccess = config.getString("messages.item-add-success");
        this.itemaddnoamount = config.getString("messages.item-add-no-amount");
        this.itemwithdrawnoamount = config.getString("messages.item-withdraw-no-amount");
        this.itemwithdrawbadamount = config.getString("messages.item-withdraw-bad-amount");
        this.itemwithdrawinventoryfull = config.getString("messages.item-withdraw-inventory-full");
        this.itemwithdrawnotenough = config.getString("messages.item-withdraw-not-enough");
        this.itemwithdrawsuccess = config.getString("messages.item-withdraw-success");
        this.givenotonline = config.getString("messages.give-not-online");
        this.givereceivedinventory = config.getString("messages.give-received-inventory");
        this.givereceiveddropped = config.getString("messages.give-received-dropped");
        this.givesentother = config.getString("messages.give-sent-other");
        this.cobblename = config.getString("pouches.cobblestone-name");
        this.adminsetsuccess = config.getString("messages.admin-set-success");
        this.reloadmessage = config.getString("messages.admin-reload");
        this.invalidarg = config.getString("messages.invalid-argument");
        this.fastwithdrawstart = config.getString("messages.fast-withdraw-start");
        this.fastwithdrawsuccess = config.getString("messages.fast-withdraw-success");
        this.fastwithdrawenabled = config.getBoolean("functionality.fast-withdraw-enabled");
        this.fastwithdrawunequipped = config.getString("messages.fast-withdraw-unequipped");
        this.fastwithdrawnotanumber = config.getString("messages.fast-withdraw-not-a-number");
        this.fastwithdrawcancelled = config.getString("messages.fast-withdraw-cancelled");
        this.fastplaceenabled = config.getBoolean("functionality.fast-place-enabled");
        this.bstatsenabled = config.getBoolean("functionality.bstats-enabled");
        this.fastplacecooldown = config.getInt("functionality.fast-place-cooldown");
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
     * Colours first, then swaps in the number, so {AMOUNT_ADDED} with 64 gives the coloured text
     * containing "64". If the placeholder is absent the text comes back unchanged.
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

    public String getItemWithdrawInventoryFullMessage(int space) {
        String replaceplease = utils.color(itemwithdrawinventoryfull);
        replaceplease = replaceplease.replace("{WITHDRAWABLE_AMOUNT}", Integer.toString(space));
        return replaceplease;
    }

    public String getItemWithdrawNotEnoughMessage() {
        return utils.color(itemwithdrawnotenough);
    }

    public String getItemWithdrawSuccessMessage(int amount) {
        // Here the number is inserted before colouring. A plain number holds no colour codes, so
        // the result matches the colour-first order used above.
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

    public String getGiveSentOtherMessage(final Player player) {
        // The player name is inserted before colouring, so it also passes through utils.color.
        return utils.color(givesentother.replace("{RECEIVING_PLAYER}", player.getName()));
    }

    public String getFastWithdrawStartMessage() {
        return utils.color(fastwithdrawstart);
    }

    public String getFastWithdrawSuccessMessage(int amount) {
        return utils.color(fastwithdrawsuccess.replace("{AMOUNT}", Integer.toString(amount)));
    }

    /**
     * Builds the key from the index, e.g. 3 gives "pouches.pouch_3.display-name". Read live on
     * each call, not cached by init().
     */
    public String getItemName(int i) {
        String path = new StringBuilder("pouches.pouch_")
                .append(Integer.toString(i))
                .append(".display-name")
                .toString();
        // itemname only keeps the last name looked up, and getTomeName overwrites it too.
        this.itemname = config.getString(path);
        return utils.color(this.itemname);
    }

    /**
     * Each lore line is coloured and kept in order. A missing key gives an empty list.
     */
    public List<String> getItemLore(int i) {
        List<String> newList = new ArrayList<>();
        String path = new StringBuilder("pouches.pouch_")
                .append(Integer.toString(i))
                .append(".display-lore")
                .toString();
        List<String> coloredList = config.getStringList(path);
        for (String uncolored : coloredList) {
            newList.add(utils.color(uncolored));
        }
        return newList;
    }

    /**
     * Same lookup under the tome section, e.g. 2 gives "tomes.tome_2.display-name".
     */
    public String getTomeName(int i) {
        String path = new StringBuilder("tomes.tome_")
                .append(Integer.toString(i))
                .append(".display-name")
                .toString();
        this.itemname = config.getString(path);
        return utils.color(this.itemname);
    }

    public List<String> getTomeLore(int i) {
        List<String> newList = new ArrayList<>();
        String path = new StringBuilder("tomes.tome_")
                .append(Integer.toString(i))
                .append(".display-lore")
                .toString();
        List<String> coloredList = config.getStringList(path);
        for (String uncolored : coloredList) {
            newList.add(utils.color(uncolored));
        }
        return newList;
    }

    /**
     * Rewards are returned exactly as stored, without colouring.
     */
    public List<String> getTomeRewards(int i) {
        String path = new StringBuilder("tomes.tome_")
                .append(Integer.toString(i))
                .append(".rewards")
                .toString();
        return config.getStringList(path);
    }

    public String getCobblestoneName() {
        // Every colon is removed before colouring, e.g. "Cobble:stone" becomes "Cobblestone".
        return utils.color(cobblename.replace(":", ""));
    }

    public boolean getCobblestoneGlow(int i) {
        String path = new StringBuilder("pouches.pouch_")
                .append(Integer.toString(i))
                .append(".item-glow")
                .toString();
        // itemglows holds whichever glow flag was read last, pouch or tome. A key missing from
        // file and defaults reads as false.
        this.itemglows = config.getBoolean(path);
        return this.itemglows;
    }

    public boolean getTomeGlow(int i) {
        String path = new StringBuilder("tomes.tome_")
                .append(Integer.toString(i))
                .append(".item-glow")
                .toString();
        this.itemglows = config.getBoolean(path);
        return this.itemglows;
    }

    public int getDefaultAmount(int i) {
        String path = new StringBuilder("pouches.pouch_")
                .append(Integer.toString(i))
                .append(".default-cobblestone-amount")
                .toString();
        // Read live on each call. A key missing from file and defaults reads as 0.
        return config.getInt(path);
    }

    public int getMaximumAmount(int i) {
        String path = new StringBuilder("pouches.pouch_")
                .append(Integer.toString(i))
                .append(".maximum-cobblestone-amount")
                .toString();
        // Read live on each call. A key missing from file and defaults reads as 0.
        return config.getInt(path);
    }

    public String getAdminSetSuccess(int setamount) {
        return utils.color(adminsetsuccess.replace("{SET_AMOUNT}", Integer.toString(setamount)));
    }

    public String getReloadMessage() {
        return utils.color(reloadmessage);
    }

    public String getInvalidArgumentMessage() {
        return utils.color(invalidarg);
    }

    public boolean getFastWithdrawEnabled() {
        return this.fastwithdrawenabled;
    }

    public Material getMaterialUsed(int i) {
        String path = new StringBuilder("pouches.pouch_")
                .append(Integer.toString(i))
                .append(".material-used")
                .toString();
        // Upper-cased so "cobblestone" matches COBBLESTONE. An unknown name makes Material.valueOf
        // throw IllegalArgumentException, and a missing key fails on the null string.
        this.materialused = Material.valueOf(config.getString(path).toUpperCase());
        return this.materialused;
    }

    public Material getTomeMaterialUsed(int i) {
        String path = new StringBuilder("tomes.tome_")
                .append(Integer.toString(i))
                .append(".material-used")
                .toString();
        // Same rule as getMaterialUsed: the name is matched case-insensitively, and an unknown or
        // missing value throws.
        this.materialused = Material.valueOf(config.getString(path).toUpperCase());
        return this.materialused;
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
        return this.bstatsenabled;
    }

    public boolean getFastPlaceEnabled() {
        return this.fastplaceenabled;
    }

    public int getInventoryWithdrawAmount() {
        return this.inventorywithdrawamount;
    }

    public boolean getInventoryWithdrawEnabled() {
        return this.inventorywithdrawenabled;
    }

    /**
     * Returns the same object held since construction, not a copy.
     */
    public Configuration getConfig() {
        return config;
    }
}

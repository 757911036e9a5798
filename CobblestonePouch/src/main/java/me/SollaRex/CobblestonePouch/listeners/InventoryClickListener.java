/*
 * Declares an empty class with no members or event handlers.
 */
package me.SollaRex.CobblestonePouch.listeners;

public class InventoryClickListener {
	
}

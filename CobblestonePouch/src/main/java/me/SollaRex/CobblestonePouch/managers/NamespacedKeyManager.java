/*
 * Holds the six persistent-data keys shared by the pouch and tome code, each namespaced to the
 * plugin instance. The keys are built from CobblestonePouch.instance when a manager is created, so
 * that field must already be set by then. Keys from different manager objects use the same names,
 * so they compare equal and read the same entries.
 */
package me.SollaRex.CobblestonePouch.managers;

import me.SollaRex.CobblestonePouch.CobblestonePouch;

import org.bukkit.NamespacedKey;

public class NamespacedKeyManager {
	private NamespacedKey cobblestoneKey = new NamespacedKey(CobblestonePouch.instance, "cp-cobblestone-amount");
	private NamespacedKey isPouchKey = new NamespacedKey (CobblestonePouch.instance, "cp-is-pouch");
	private NamespacedKey antiStackKey = new NamespacedKey (CobblestonePouch.instance, "cp-anti-stack");
	private NamespacedKey maximumKey = new NamespacedKey (CobblestonePouch.instance, "cp-maximum-amount");
	private NamespacedKey isTomeKey = new NamespacedKey (CobblestonePouch.instance, "cp-is-tome");
	private NamespacedKey tomeIDKey = new NamespacedKey (CobblestonePouch.instance, "cp-tome-id");
	
	public NamespacedKeyManager() {
		
	}
	
	public NamespacedKey getTomeKey() {
		return this.isTomeKey;
	}
	
	public NamespacedKey getTomeIDKey() {
		return this.tomeIDKey;
	}
	
	public NamespacedKey getCobblestoneKey() {
		return this.cobblestoneKey;
	}
	
	public NamespacedKey getPouchKey() {
		return this.isPouchKey;
	}
	
	public NamespacedKey getAntiStackKey() {
		return this.antiStackKey;
	}
	
	public NamespacedKey getMaximumKey() {
		return this.maximumKey;
	}
}

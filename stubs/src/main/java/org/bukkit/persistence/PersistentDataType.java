// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.persistence;

/** The type a value is stored with; a value is found only under the type it was stored with. */
public final class PersistentDataType<Z> {
    public static final PersistentDataType<Short> SHORT = new PersistentDataType<>();
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>();
    public static final PersistentDataType<Double> DOUBLE = new PersistentDataType<>();

    private PersistentDataType() {
    }
}

// Stand-in for the game server's plugin API, not the real one: written from what this plugin and bStats call.
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** Values stored on an item by key, each with the type it was stored with. */
public class PersistentDataContainer implements Cloneable {
    private record Value(PersistentDataType<?> type, Object value) {
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    private final Map<NamespacedKey, Value> values = new LinkedHashMap<>();

    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, new Value(type, value));
    }

    public boolean has(NamespacedKey key, PersistentDataType<?> type) {
        Value stored = values.get(key);
        return stored != null && stored.type() == type;
    }

    @SuppressWarnings("unchecked")
    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        return has(key, type) ? (Z) values.get(key).value() : null;
    }

    @Override
    public PersistentDataContainer clone() {
        PersistentDataContainer copy = new PersistentDataContainer();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PersistentDataContainer container && values.equals(container.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

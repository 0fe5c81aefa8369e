/*
 * Keeps an ArrayMap's hash code after the first hashCode call and clears it in each overridden
 * mutator, so repeated hashing of an unchanged map skips the walk over its entries.
 */
package app.cache;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/** ArrayMap that caches its hash code; every mutation resets the cached value. */
public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    /**
     * Zero means not yet computed; a map whose real hash is 0 is recomputed on every call.
     */
    private int cachedHash;

    @Override
    public void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}

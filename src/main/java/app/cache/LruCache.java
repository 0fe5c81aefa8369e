/*
 * Size-bounded cache over an access-ordered LinkedHashMap: get and put move a key to the end, and
 * trimToSize removes from the front until the summed sizes fit. Subclasses give each item's size
 * through sizeOf, 1 by default, and learn of dropped values through onItemEvicted, which put, trim
 * and evictAll call but remove does not. Every map access happens inside a synchronized method.
 */
package app.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    private long currentSize;
    /**
     * Capacity 100, load factor 0.75 and access order true, which keeps the least recently used
     * key first.
     */
    private final Map<T, Entry<Y>> cache = new LinkedHashMap(100, 0.75f, true);
    private final long initialMaxSize;
    private long maxSize;

    static final class Entry<Y> {
        final int size;
        final Y value;

        Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public LruCache(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void trim() {
        trimToSize(this.maxSize);
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized Y get(T key) {
        Entry<Y> entry = this.cache.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    protected int sizeOf(Y item) {
        return 1;
    }

    protected void onItemEvicted(T key, Y item) {
    }

    public synchronized Y put(T key, Y item) {
        Entry<Y> entry;
        int sizeOf = sizeOf(item);
        // An item as large as the whole cache is never stored; it is reported as evicted at once
        // and null is returned.
        if (sizeOf >= this.maxSize) {
            onItemEvicted(key, item);
            entry = null;
        } else {
            if (item != null) {
                this.currentSize += sizeOf;
            }
            Entry<Y> previous = this.cache.put(key, item == null ? null : new Entry<>(item, sizeOf));
            if (previous != null) {
                this.currentSize -= previous.size;
                // Replacing a key with an equal value is not reported as an eviction.
                if (!previous.value.equals(item)) {
                    onItemEvicted(key, previous.value);
                }
            }
            // Trims after the size update: with maxSize 3 and three items of size 1, a fourth put
            // brings currentSize to 4 and drops the oldest.
            trim();
            entry = previous;
        }
        return entry != null ? entry.value : null;
    }

    public synchronized Y remove(T key) {
        Entry<Y> entry = this.cache.remove(key);
        if (entry == null) {
            return null;
        }
        this.currentSize -= entry.size;
        return entry.value;
    }

    protected synchronized void trimToSize(long size) {
        while (this.currentSize > size) {
            // The map is in access order, so its first entry is the least recently used one.
            Iterator<Map.Entry<T, Entry<Y>>> it = this.cache.entrySet().iterator();
            Map.Entry<T, Entry<Y>> entry = it.next();
            this.currentSize -= entry.getValue().size;
            T key = entry.getKey();
            it.remove();
            onItemEvicted(key, entry.getValue().value);
        }
    }
}

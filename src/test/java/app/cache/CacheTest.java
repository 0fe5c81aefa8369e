/*
 * Unit tests of LruCache eviction and of CachedHashMap keeping its cached hash in step with its
 * contents. The cache() helper builds an LruCache subclass that records each evicted key=value
 * pair in a static list. The list is cleared on every call, so each test sees only its own
 * evictions.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class CacheTest {
    private static List<String> evictions = new ArrayList<>();

    private static LruCache<String, String> cache(long size) {
        evictions.clear();
        return new LruCache<String, String>(size) {
            @Override
            protected void onItemEvicted(String key, String item) {
                evictions.add(key + "=" + item);
            }
        };
    }

    @Test
    public void lruCacheEvictsLeastRecentlyUsedPastMaxSize() {
        LruCache<String, String> lru = cache(2);
        lru.put("a", "1");
        lru.put("b", "2");
        // Reading a makes it the most recently used entry, so adding c next pushes out b instead.
        assertEquals("1", lru.get("a"));
        lru.put("c", "3");
        assertNull(lru.get("b"));
        assertEquals("1", lru.get("a"));
        assertEquals(List.of("b=2"), evictions);
        // Replacing a returns its old value, and the replaced 1 is also reported as evicted.
        assertEquals("1", lru.put("a", "4"));
        assertEquals(List.of("b=2", "a=1"), evictions);
    }

    @Test
    public void lruCacheNeverStoresAnItemAsLargeAsItself() {
        LruCache<String, String> lru = cache(1);
        // In a cache of size 1 the put stores nothing and returns null, and the item goes straight
        // to onItemEvicted.
        assertNull(lru.put("a", "1"));
        assertNull(lru.get("a"));
        assertEquals(List.of("a=1"), evictions);
    }

    @Test
    public void cachedHashMapResetsItsHashOnEveryMutation() {
        CachedHashMap<String, Integer> map = new CachedHashMap<>();
        map.put("a", 1);
        // Computes and caches the hash first, so the checks below fail if any mutation leaves a
        // stale value.
        map.hashCode();
        map.put("b", 2);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        map.setValueAt(0, 5);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        map.remove("b");
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        CachedHashMap<String, Integer> other = new CachedHashMap<>();
        other.put("z", 9);
        // The cast selects the SimpleArrayMap overload of putAll.
        map.putAll((androidx.collection.SimpleArrayMap<String, Integer>) other);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        map.clear();
        // An empty map hashes to 0, the same as an empty java.util.Map.
        assertEquals(0, map.hashCode());
    }
}

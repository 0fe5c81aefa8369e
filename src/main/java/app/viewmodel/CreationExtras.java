/*
 * A keyed bag of extras, with keys typed by the value they stand for.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/** Entries handed to a ViewModelInitializer, stored by key. */
public abstract class CreationExtras {
    /**
     * A LinkedHashMap keeps entries in the order they were put in.
     */
    private final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public final Map<Key<?>, Object> getMap() {
        // Returns the live map, so changes made through it are seen by all holders.
        return map;
    }

    /** Key of one entry. */
    public interface Key<T> {
    }

    /** Extras with no entries. */
    public static final class Empty extends CreationExtras {
        /**
         * One shared instance stands for "no extras".
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}

/*
 * Small helper that makes queues for the cache classes.
 */
package app.cache;

import java.util.ArrayDeque;
import java.util.Queue;

/** Helpers shared by the cache classes. */
final class Util {
    private Util() {
    }

    static <T> Queue<T> createQueue(int size) {
        // The size is only a starting capacity, and the deque grows past it.
        return new ArrayDeque<>(size);
    }
}

/*
 * Helpers for parameter null checks and equality that allows null.
 */
package app.runtime;

/** Null and equality checks for code translated from Kotlin. */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // Fails at once with the parameter's name instead of later with a vaguer null error.
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Allows null on either side: areEqual(null, null) is true, and areEqual(null, "a") is
        // false.
        return first == null ? second == null : first.equals(second);
    }
}

/*
 * A class with no instances, used only as a parameter type.
 */
package app.runtime;

/** Marks the synthetic constructors that take a mask of defaulted parameters. */
public final class DefaultConstructorMarker {
    /**
     * The private constructor means no instance can be made.
     */
    private DefaultConstructorMarker() {
    }
}

/*
 * A generic single-argument callback returning a value.
 */
package app.functions;

/** A function of one parameter. */
public interface Function1<P, R> {
    R invoke(P p);
}

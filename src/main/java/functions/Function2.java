package functions;

import kotlin.Function;

/**
 * A function that takes 2 arguments.
 */
public interface Function2<P1, P2, R> extends Function<R> {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    R invoke(P1 p1, P2 p2);
}

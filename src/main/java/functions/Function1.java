package functions;

import kotlin.Function;

/**
 * A function that takes 1 argument.
 */
public interface Function1<P1, R> extends Function<R> {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    R invoke(P1 p1);
}

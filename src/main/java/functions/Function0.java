package functions;

import kotlin.Function;

/**
 * A function that takes 0 arguments.
 */
public interface Function0<R> extends Function<R> {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    R invoke();

}

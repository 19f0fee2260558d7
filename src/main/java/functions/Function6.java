package functions;

import kotlin.Function;

/**
 * A function that takes 6 arguments.
 */
public interface Function6<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
    /**
     * The six-argument entry point is named m, not invoke.
     */
    R m(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6);
}

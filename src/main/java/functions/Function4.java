package functions;

import kotlin.Function;

/**
 * A function that takes 4 arguments.
 */
public interface Function4<P1, P2, P3, P4, R> extends Function<R> {
    /**
     * The four-argument entry point is named j, not invoke.
     */
    R j(P1 p1, P2 p2, P3 p3, P4 p4);
}

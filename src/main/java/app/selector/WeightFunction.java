/*
 * Maps an Evaluator to its weight, serving as the sort key in CompositeEvaluator.reindex.
 */
package app.selector;

import java.util.function.ToIntFunction;

public final class WeightFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        // Input that is not an Evaluator throws ClassCastException.
        return ((Evaluator) obj).weight();
    }
}

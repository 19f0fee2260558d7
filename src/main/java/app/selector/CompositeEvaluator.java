/*
 * Combines child evaluators into one match. AllEvaluator needs every child to match, and
 * AnyEvaluator needs at least one. reindex caches the child count, sums the child weights into
 * totalWeight, and copies the children into sortedChildren in ascending weight order. Matching
 * therefore tries lighter children first and stops at the first deciding result. Code that changes
 * children must call reindex afterwards, because matches reads only sortedChildren up to count.
 */
package app.selector;

import text.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import nodes.Element;

public abstract class CompositeEvaluator extends Evaluator {
    /**
     * Child count as of the last reindex; the matches loops go no further than this.
     */
    public int count = 0;
    public int totalWeight = 0;
    public final ArrayList<Evaluator> children = new ArrayList<>();
    public final ArrayList<Evaluator> sortedChildren = new ArrayList<>();

    public CompositeEvaluator() {
    }

    public static final class AllEvaluator extends CompositeEvaluator {
        /**
         * The array form delegates to the list form, so this path also reindexes.
         */
        public AllEvaluator(Evaluator... children) {
            this(Arrays.asList(children));
        }

        public AllEvaluator(List<Evaluator> evaluators) {
            this.children.addAll(evaluators);
            // Without this call, count stays 0 and matches returns true for every input.
            reindex();
        }

        @Override
        public final boolean matches(Element input, Element output) {
            // With zero children the loop does not run and the result is true.
            for (int i = 0; i < this.count; i++) {
                if (!this.sortedChildren.get(i).matches(input, output)) {
                    return false;
                }
            }
            return true;
        }

        public String toString() {
            return Strings.join("", this.children);
        }
    }

    public static final class AnyEvaluator extends CompositeEvaluator {
        /**
         * Starts empty and is not reindexed, so count is 0 and matches returns false until
         * children are added and reindex runs.
         */
        public AnyEvaluator() {
        }

        @Override
        public final boolean matches(Element input, Element output) {
            for (int i = 0; i < this.count; i++) {
                if (this.sortedChildren.get(i).matches(input, output)) {
                    return true;
                }
            }
            return false;
        }

        public String toString() {
            return Strings.join(", ", this.children);
        }

        /**
         * Ignores its argument and also starts with no children.
         */
        public AnyEvaluator(int i) {
        }
    }

    @Override
    public final int weight() {
        return this.totalWeight;
    }

    @Override
    public final void reset() {
        // Reset goes to every child in insertion order, not to sortedChildren.
        Iterator<Evaluator> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().reset();
        }
    }

    public final void reindex() {
        this.count = this.children.size();
        this.totalWeight = 0;
        Iterator<Evaluator> it = this.children.iterator();
        while (it.hasNext()) {
            this.totalWeight += it.next().weight();
        }
        this.sortedChildren.clear();
        this.sortedChildren.addAll(this.children);
        // List.sort is stable, so equal weights keep insertion order; for example, weights 3,1,3
        // become 1,3,3 with the two 3s in their original order.
        this.sortedChildren.sort(Comparator.comparingInt(new WeightFunction()));
    }
}

/*
 * Pairs a label with a c_2 timing whose c() TimedSequence compares.
 */
package animation.spec;

public final class NamedTiming {

    public final String label;
    public final c_2 timing;

    public NamedTiming(String label, c_2 timing) {
        super();

        this.label = label;
        this.timing = timing;
    }
}

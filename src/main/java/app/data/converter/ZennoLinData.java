/*
 * Abstract base for chart data that holds a list of stacked bars plus a start value and an end
 * value. Each subclass names its TimeOfFilter through getType.
 */
package app.data.converter;

import java.util.ArrayList;
import java.util.List;

public abstract class ZennoLinData {
    public final int startValue;
    public final int endValue;
    public final ArrayList bars;

    public ZennoLinData(
        ArrayList<StackedBarInfo> bars,
        int startValue,
        int endValue
    ) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.bars = bars;
    }

    /**
     * The no-argument constructor always throws NullPointerException, so subclasses must call the
     * three-argument one.
     */
    public ZennoLinData() {
        throw null;
    }

    public abstract TimeOfFilter getType();

    /**
     * Returns the stored list itself, so callers and this object see the same changes.
     */
    public List<StackedBarInfo> getBars() {
        return this.bars;
    }

    public int getStart() {
        return this.startValue;
    }

    public int getEnd() {
        return this.endValue;
    }
}

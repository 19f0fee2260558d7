/*
 * Holds one chart's data: a filter type, two totals and a list of stacked bars. Equality, hashing
 * and toString all work field by field.
 */
package app.data.converter;

import java.util.ArrayList;


public final class HorizontalChartData {
    public final FilterType filterType;
    public final int totalCheckIns;
    public final int totalMoods;
    /**
     * Raw ArrayList, although the constructor accepts ArrayList<StackedBarInfo>; equality and
     * hashing delegate to the list, so element order counts.
     */
    public final ArrayList stackedBars;

    public HorizontalChartData(
        FilterType filterType,
        int totalCheckIns,
        int totalMoods,
        ArrayList<StackedBarInfo> stackedBars)
    {
        this.filterType = filterType;
        this.totalCheckIns = totalCheckIns;
        this.totalMoods = totalMoods;
        this.stackedBars = stackedBars;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalChartData)) {
            return false;
        }
        HorizontalChartData horizontalChartData = (HorizontalChartData) obj;
        // Uses != here, so two instances match only when they hold the same FilterType object.
        if (this.filterType != horizontalChartData.filterType) {
            return false;
        }
        if (this.totalCheckIns != horizontalChartData.totalCheckIns) {
            return false;
        }
        if (this.totalMoods == horizontalChartData.totalMoods) {
            // Calls equals on this object's list, so this.stackedBars must be non-null.
            return this.stackedBars.equals(horizontalChartData.stackedBars);
        }
        return false;
    }

    public final int hashCode() {
        // Works out as ((filterType hash * 31 + totalCheckIns) * 31 + totalMoods) * 31 + list
        // hash. For hash 1, totals 2 and 3 and list hash 4, the steps give 1023, then 31806, then
        // 31810. A null filterType or list throws NullPointerException.
        return this.stackedBars.hashCode()
                + hashStep(this.totalMoods,
                hashStep(this.totalCheckIns,
                        this.filterType.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "HorizontalChartData(filterType=" + this.filterType + ", totalCheckIns=" + this.totalCheckIns + ", totalMoods=" + this.totalMoods + ", stackedBars=" + this.stackedBars + ")";
    }

    /** One data-class hashCode step: (hash + value's hash) * factor. */
    private static int hashStep(int value, int hash, int factor) {
        // int arithmetic wraps silently on overflow, which hashCode permits.
        return (hash + Integer.hashCode(value)) * factor;
    }
}

package app.data.converter;


public final class StackedBarInfo {
    public final long moodColor;
    public final int moodCount;

    public StackedBarInfo(long moodColor, int moodCount) {
        this.moodColor = moodColor;
        this.moodCount = moodCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!( obj instanceof StackedBarInfo)) {
            return false;
        }
        StackedBarInfo stackedBarInfo = (StackedBarInfo) obj;
        // Colors are compared by their packed long value, as Color's == does.
        if (this.moodColor != stackedBarInfo.moodColor) {
            return false;
        }
        return this.moodCount == stackedBarInfo.moodCount;
    }

    public final int hashCode() {
        // Uses the same fields as equals, e.g. moodColor=1, moodCount=2 gives 1*31+2 = 33.
        return Integer.hashCode(this.moodCount) + (Long.hashCode(this.moodColor) * 31);
    }

    public final String toString() {
        // The color is printed as hex rather than through Color's toString.
        return "StackedBarInfo(moodColor=" + Long.toHexString(this.moodColor) + ", moodCount=" + this.moodCount + ")";
    }
}

package app.mood.grid;

public final class GridGeometry {
    public static final float CELL_SPACING = 4;

    // Packs the offset of the given cell, scaled by 275 and negated on both axes.
    public static final long cellOffset(int col, int row) {
        float sign = -1;
        // Example: col 2, row 1 gives (-550, -275) before packing.
        return androidx.compose.ui.geometry.OffsetKt.Offset(col * 275.0F * sign, row * 275.0F * sign);
    }
}

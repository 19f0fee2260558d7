package app.mood.grid

import android.graphics.PointF

data class ZalbeNorCell(
    val col: Int,
    val row: Int
) {
    /** Extra spacing added per column and row to the 275 px cell pitch. */
    var scale: Float = 0f
    /**
     * Computed once. Setting scale after the first read of center has no effect. scale is not part
     * of equals, so equal cells may have different centres. For example, col 2 with scale 10 gives
     * x = 20 + 550 + 137.5 = 707.5.
     */
    private val centerCache = lazy {
        PointF(
            col * scale + (col * 275f + 137.5f),
            scale * row + (275f * row + 137.5f)
        )
    }

    /**
     * Centre of this cell in pixels: start of the 275 px cell plus half a cell,
     * shifted by [scale] for every preceding column or row. Computed on first access.
     */
    val center: PointF get() = centerCache.value

    companion object {
        val NoCell = ZalbeNorCell(-1, -1)
    }
}

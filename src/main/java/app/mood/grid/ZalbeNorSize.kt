package app.mood.grid

data class ZalbeNorSize(
    val cols: Int,
    val rows: Int
) {
    /** All cells of the grid, column by column, built on first access. */
    val cells: List<ZalbeNorCell> by lazy {
        // Index is col * rows + row; zero cols or rows give an empty list.
        val list = ArrayList<ZalbeNorCell>()
        for (col in 0 until cols) {
            for (row in 0 until rows) {
                list.add(ZalbeNorCell(col, row))
            }
        }
        list
    }
}

package app.checkin.ui

// Content type lookup for a list item by index.
class IndexedListLambda(
    private val found: NullLambda,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException from the list lookup.
        return found(items[index])
    }
}

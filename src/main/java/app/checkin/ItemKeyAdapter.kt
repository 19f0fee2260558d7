package app.checkin

import app.data.converter.FeedItem

/**
 * Adapts a (Int, FeedItem) -> Any key function into an (Int) -> Any key function over [itemList].
 */
class ItemKeyAdapter(
    private val keyFunction: ItemKeyFunction,
    private val itemList: List<FeedItem>
) : (Int) -> Any {
    /**
     * The index must lie inside itemList; any other value throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        val item = itemList[index]
        return keyFunction(index, item)
    }
}

package app.checkin

import app.data.converter.FeedItem

/** Stable key for a list item, derived from the underlying [FeedItem] key. */
object ItemKeyFunction : (Int, FeedItem) -> Any {
    /**
     * The index is ignored, so the key follows the item wherever it moves in the list.
     */
    override fun invoke(index: Int, item: FeedItem): Any {
        return item.key
    }
}

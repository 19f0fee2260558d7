/*
 * Singleton predicate that keeps check-in details with at least one selected tag; it is the first
 * filter used when finding the most frequent tag.
 */
package app.gallalia

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class HasSelectedTagsPredicate private constructor() : Lambda<Boolean>(1), Function1<CheckInAndDetails, Boolean> {

    override fun invoke(detail: CheckInAndDetails): Boolean {
        return detail.selectedTags.isNotEmpty()
    }

    companion object {
        val instance = HasSelectedTagsPredicate()
    }
}

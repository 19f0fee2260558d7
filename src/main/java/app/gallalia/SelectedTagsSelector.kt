/*
 * Singleton mapper from a check-in's selected tags to their names, flattened into one tag stream
 * when counting the most frequent tag.
 */
package app.gallalia

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class SelectedTagsSelector private constructor() : Lambda<Iterable<String>>(1), Function1<CheckInAndDetails, Iterable<String>> {

    override fun invoke(detail: CheckInAndDetails): Iterable<String> {
        return detail.selectedTags.map { it.name }
    }

    companion object {
        val instance = SelectedTagsSelector()
    }
}

/*
 * Forwards each tag string to the shared UI state as a WHAT-category removal.
 */
package app.edittag

import org.lanmenia.telviren.data.local.entity.TagTypeEnum

class RemoveWhatTagLambda(private val state : EditTagUiState) : (String) -> Unit {
    override fun invoke(tag: String) {
        state.removeTag(
            tag,
            TagTypeEnum.WHAT,
        )
    }
}

/*
 * Forwards each tag string to the shared UI state as a WHAT-category addition.
 */
package app.edittag

import org.lanmenia.telviren.data.local.entity.TagTypeEnum

class AddWhatTagLambda(private val state : EditTagUiState) : (String) -> Unit {
    override fun invoke(tag: String) {
        state.addTag(
            tag,
            TagTypeEnum.WHAT,
        )
    }
}

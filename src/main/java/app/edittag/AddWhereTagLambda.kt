/*
 * Forwards each tag string to the shared UI state as a WHERE-category addition.
 */
package app.edittag

import org.lanmenia.telviren.data.local.entity.TagTypeEnum

class AddWhereTagLambda(private val state : EditTagUiState) : (String) -> Unit {
    override fun invoke(tag: String) {
        state.addTag(
            tag,
            TagTypeEnum.WHERE,
        )
    }
}

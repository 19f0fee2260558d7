/*
 * Adapts the one-argument rename callback to the two-argument onUpdateTagName by binding the
 * stored tag.
 */
package app.checkin5

import moodlist.TagItem

private class RenameTagCallback2(
    val viewModel: YourTagsUiState,
    val tag: TagItem
) : Function1<String, Unit> {
    override fun invoke(newName: String) {
        viewModel.onUpdateTagName.invoke(tag, newName)
    }
}

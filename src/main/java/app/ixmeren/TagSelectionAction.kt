/*
 * A callback taking the tag text and its TagTypeEnum. Each call launches saveNewTag on uiContext
 * within viewModelScope, so the save ends if the view model is cleared.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class TagSelectionAction(
    private val receiver: IxmeRenViewModel
) : (String, TagTypeEnum) -> Unit {
    override fun invoke(s: String, tagTypeEnum: TagTypeEnum) {
        val scope = receiver.viewModelScope
        val dispatcher = receiver.uiContext
        scope.launch(dispatcher) {
            receiver.saveNewTag(s, tagTypeEnum)
        }
    }
}

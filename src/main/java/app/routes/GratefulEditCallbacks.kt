/*
 * Implements the caption menu callbacks over shared Compose state: a caption list, the per-page
 * text values and the pager index. Removal and alignment changes store a new list so observers see
 * a fresh value. Both image paths set the dialog flag before launching the image-only photo
 * picker.
 */
package app.routes

import android.net.Uri
import app.screens.toolbox.GratefulMomentData
import app.alrolio.AlroLioCallbacks
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import org.lanmenia.telviren.data.local.entity.CaptionAlignment

/**
 * Callbacks of the caption menu.
 */
class GratefulEditCallbacks(
    private val imagePickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri>,
    private val showDialogState: MutableState<Boolean>,
    private val captionsState: MutableState<List<GratefulMomentData>>,
    private val pagerState: MutableIntState,
    private val captionTextsState: MutableState<List<TextFieldValue>>
) : AlroLioCallbacks {

    /** Removes the current caption, or picks a new image if it is the only one */
    override fun removeCurrentCaption() {
        // With one caption left, nothing is removed; the flag is set and the picker opens instead,
        // so this path never empties the list.
        if (captionsState.value.size == 1) {
            showDialogState.value = true
            imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            // Removing the last page moves the index back one, e.g. three captions at index 2 end
            // as two captions at index 1; otherwise the index stays and the next caption slides
            // into it.
            val targetPage = if (pagerState.intValue == captionsState.value.lastIndex)
                pagerState.intValue - 1
            else
                pagerState.intValue
            captionsState.value = captionsState.value.toMutableList()
                .apply { removeAt(pagerState.intValue) }
                .toList()
            pagerState.intValue = targetPage
        }
    }

    /** Called when the user selects a new image */
    override fun onPickImage() {
        showDialogState.value = true
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /** Called when the alignment is changed */
    override fun onAlignmentChange(captionAlignment: CaptionAlignment) {
        // Returns early when the index has no caption; the typed text is saved along with the new
        // alignment so it is kept.
        val old = captionsState.value.getOrNull(pagerState.intValue) ?: return
        val text = captionTextsState.value.getOrNull(pagerState.intValue)?.annotatedString?.text
        val updated = old.copy(caption = text ?: "", captionAlignment = captionAlignment)
        val list = captionsState.value.toMutableList()
        list[pagerState.intValue] = updated
        captionsState.value = list
    }
}

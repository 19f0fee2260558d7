/*
 * Copies a picked gallery image into internal storage and stores its uri in the moments list.
 * While editing, it swaps the media of the selected moment; otherwise it appends a new
 * uncaptioned, centered moment and selects it. The keyboard is hidden only after the list update.
 */
package app.routes

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.screens.toolbox.GratefulMomentData
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import org.lanmenia.telviren.util.ComposeFileProvider

private suspend fun saveGalleryImage(
    imageUri: Uri,
    context: Context,
    moment: GratefulMomentData,
    keyboardController: SoftwareKeyboardController?,
    isEditing: MutableState<Boolean>,
    moments: MutableState<List<GratefulMomentData>>,
    selectedIndex: MutableIntState,
) {
    // Falls back to the picked uri when the image could not be copied
    val uri = ComposeFileProvider.ImageFileUtils.copyImageToInternal(
        imageUri,
        "grateful_image_",
        context,
    ) ?: imageUri

    if (isEditing.value) {
        moments.value =
            moments.value.toMutableList()
                .apply {
                    // Needs selectedIndex to be inside the list. A new list is assigned so the
                    // state sees a changed value.
                    this[selectedIndex.intValue] =
                        moment.copy(mediaUrl = uri.toString())
                }.toList()
    } else {
        moments.value += GratefulMomentData(
            mediaUrl = uri.toString(),
            caption = "",
            captionAlignment = CaptionAlignment.CENTER,
        )
        // Selects the moment just added, for example index 2 after a third moment is appended.
        selectedIndex.intValue = moments.value.lastIndex
    }
    keyboardController?.hide()
}

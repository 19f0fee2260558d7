/*
 * Lays out a top-bar row with a close button and the caption menu dialog. The close button clears
 * focus and sets showDialogState, which shows the menu; dismissing it clears that flag and, after
 * a short delay, requests focus on sheetState2. The menu's callbacks get showEditorState as their
 * dialog flag, not showDialogState.
 */
package app.routes

import android.net.Uri
import androidx.compose.runtime.Composable
import app.screens.toolbox.GratefulMomentData
import app.ui.buttons.IconTextButton
import app.alrolio.AlroLio
import focus.FocusManager
import focus.FocusRequester
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment

@Composable
fun TopBarContent(
    alignment: CaptionAlignment,
    sheetState: FocusManager,
    showDialogState: MutableState<Boolean>,
    imagePickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri>,
    showEditorState: MutableState<Boolean>,
    captionsState: MutableState<List<GratefulMomentData>>,
    pagerState: MutableIntState,
    captionTextsState: MutableState<List<TextFieldValue>>,
    scope: CoroutineScope,
    sheetState2: FocusRequester
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Focus is cleared before the menu opens and requested again through sheetState2 when the
        // menu is dismissed.
        IconTextButton(
            resId = R.drawable.close_24px,
            onClick = {
                sheetState.clearFocus(false)
                showDialogState.value = true
            }
        )
        // A new callbacks object is built on each recomposition, reading the same shared state
        // objects.
        AlroLio(
            showDialog = showDialogState.value,
            null,
            selectedAlignment = alignment,
            callbacks = GratefulEditCallbacks(
                imagePickerLauncher,
                showEditorState,
                captionsState,
                pagerState,
                captionTextsState
            ),
            onDismissRequest = {
                showDialogState.value = false
                scope.launch {
                    // The focus request runs in a coroutine 300 ms after dismissal rather than
                    // inside the dismiss callback itself.
                    delay(300)
                    sheetState2.requestFocus()
                }
            }
        )
    }

}

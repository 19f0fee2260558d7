package app.onboarding.addname

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import app.avatar.Avatar
import app.theme.LocalAppDimensions
import app.ui.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope

/**
 * The picture chosen so far (or the name's initials); when the picture may be edited, tapping it
 * closes the keyboard and opens the picture source sheet.
 */
@Composable
fun AddNameAvatarAction(
    selectedImage: Uri?,
    allowEditPicture: Boolean,
    nameInitials: String,
    scope: CoroutineScope,
    focusManager: FocusManager,
    sheetState: BottomSheetController,
) {
    Avatar(
        name = nameInitials,
        imageUri = selectedImage,
        onClick = if (allowEditPicture) {
            {
                focusManager.clearFocus()
                sheetState.show()
            }
        } else null,
    )
    Spacer(Modifier.width(LocalAppDimensions.current.spacing))
}

package profile

import android.net.Uri
import androidx.compose.runtime.Composable
import app.avatar.Avatar

/** The picture chosen so far (or the name's initials); when enabled, a tap runs [onNextClick]. */
@Composable
fun ProfileNextAction(name: String, initUri: Uri?, enableNext: Boolean, onNextClick: () -> Unit) {
    Avatar(name = name, imageUri = initUri, onClick = if (enableNext) onNextClick else null)
}

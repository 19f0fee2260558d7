/*
 * Lays out a centred column with two rows: an avatar beside a formatted heading, then two buttons
 * side by side. The first button runs visibility and the second runs button2OnClick; changed is
 * accepted but never read.
 */
package app.friendcode.dialog

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.avatar.Avatar
import app.button.UiButton
import app.theme.LocalAppDimensions as appDimensions

@Composable
internal fun ImageCard(
    heading: String,
    photo: String?,
    visibility: () -> Unit,
    changed: Int,
    button1Enabled: Boolean,
    button2OnClick: () -> Unit
) {
    val spacing = appDimensions.current
    Column(
        modifier = Modifier
            .padding(horizontal = spacing.paddingHorizontal, vertical = spacing.paddingVertical),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // heading must not be empty, because the avatar label takes its first character and
        // first() throws on an empty string.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty photo gives no image. Any other value is appended to a fixed storage
            // base and parsed as a Uri.
            val image: Uri? = if (photo != null && photo.length > 0) {
                Uri.parse("https://storage.googleapis.com/media.example" + photo)
            } else null
            // The avatar shows the first letter of the name
            Avatar(
                heading.first().toString(),
                image,
                onClick = EmptyAction.EMPTY
            )
            Spacer(Modifier.width(spacing.spacingMedium))
            // The heading is passed as the format argument of the string resource.
            Text(text = stringResource(2131821156, heading))
        }
        Row(
            modifier = Modifier.padding(top = spacing.spacingMedium)
        ) {
            // Uses the same string resource id as showDialog's default confirm label.
            UiButton(
                stringResource(2131820764),
                false,
                onClick = visibility
            )
            Spacer(Modifier.width(spacing.spacingSmall))
            // Enabled only while button1Enabled is false; for example, passing true disables this
            // button.
            UiButton(
                stringResource(2131821996),
                true,
                enabled = !button1Enabled,
                onClick = button2OnClick
            )
        }
    }
}

package app.ui.avatar

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.avatar.Avatar

/**
 * A friend's round avatar of [size]: the picture at [imageUrl], or [initials] while there is none (or it fails to
 * load). The share sheet's friend row (app.checkin.share.FriendCard) draws it; it is app.avatar.Avatar.
 */
@Composable
fun ProfileAvatar(initials: String, imageUrl: String, size: Dp) {
    Avatar(name = initials, imageUri = imageUrl.takeIf { it.isNotBlank() }?.let(Uri::parse), size = size)
}

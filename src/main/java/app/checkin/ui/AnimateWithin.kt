package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.Modifier

/**
 * A detail section that fades in with [scope]'s transition (1000 ms after a 100 ms delay) and fades out
 * with it, as the mood-details caption does (MoodListHeaderItem). The detail's list items use it (CheckInPhotoItem
 * named it animatedItem).
 */
fun Modifier.animateWithin(scope: AnimatedContentScope): Modifier = with(scope) {
    this@animateWithin.animateEnterExit(
        enter = fadeIn(tween(1000, 100)),
        exit = fadeOut(),
    )
}

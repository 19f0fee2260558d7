/*
 * Draws the empty tools screen: an optional full-size video behind an add button, inside a box
 * kept below the status bar.
 */
package app.mood.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.Button
import androidx.media3.common.Player as VideoSource
import org.lanmenia.telviren.R
import app.player.VideoPlayer
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.util.KeepScreenOn

@Composable
fun EmptyState(
    video: VideoSource?,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    KeepScreenOn()

    Box(modifier.statusBarsPadding()) {
        // The video is drawn first so the button stays on top; with no video, only the button
        // appears.
        video?.let { VideoPlayer(it, Modifier.fillMaxSize()) }
        // The button is pinned bottom centre at full width and lifted by the theme's bottom inset
        // plus its bottom padding.
        Button(
            text = stringResource(R.string.tools_empty_add),
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = LocalThemeDimens.current.horizontalPadding)
                .padding(bottom = LocalThemeDimens.current.bottomInset + LocalThemeDimens.current.bottomPadding)
                .fillMaxWidth(),
        )
    }
}

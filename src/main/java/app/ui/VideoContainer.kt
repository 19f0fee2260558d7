package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.AppDimensions

/** Frames a video: full width, rounded corners, spaced from the text above and the buttons below. */
@Composable
fun VideoContainer(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimensions.current.topPadding)
            .clip(RoundedCornerShape(AppDimensions.current.cornerRadius))
    ) {
        content()
    }
}

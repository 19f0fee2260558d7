package app.ui.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodIconItem(mood: Mood, size: Dp) {
    // Falls back to the not-selected drawable when no drawable matches the mood name. The image is
    // decorative.
    val resId = getMoodIconRes(mood)
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(size),
    )
}

package app.ui.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import org.lanmenia.telviren.R

@Composable
internal fun RowScope.MoodTextRow(text: String) {
    // Equal weights split the row width in half between this text column and the placeholder box.
    Column(modifier = Modifier.weight(1f)) {
        MoodTextColumn(text = text)
    }
    Box(
        modifier = Modifier.weight(1f).fillMaxHeight().padding(start = MoodTextIconStartPadding),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The placeholder is decorative and has no description. It is pinned to the end of its
        // half.
        Image(
            painter = painterResource(R.drawable.mood_not_selected),
            contentDescription = null,
        )
    }
}

package app.ui.friends

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.MoodPalette

@Composable
fun ColumnScope.MoodGroupColumn(friend: String, moods: List<Mood>) {
    // The name comes before the moods here, the reverse of FriendMoodsColumn, with a 4 dp gap.
    Text(text = stringResource(R.string.friend_format, friend), style = MoodTypography.RowText.copy(color = MoodPalette.BlueDeep))
    Spacer(modifier = Modifier.height(FriendMoodsLayout.SpacingSmall))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Needs at least one mood, or MoodPairRowSecondary throws.
        MoodPairRowSecondary(moods)
    }
}

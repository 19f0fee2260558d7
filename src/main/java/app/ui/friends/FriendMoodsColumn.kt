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
fun ColumnScope.FriendMoodsColumn(friend: String, moods: List<Mood>) {
    // Moods are drawn above the name here, at 88 dp with 68 dp spacing.
    showMoods(moods = moods, size = FriendMoodsLayout.AvatarSizeLarge, spacing = FriendMoodsLayout.AvatarSizeSmall)
    Spacer(modifier = Modifier.height(FriendMoodsLayout.SpacingMedium))
    Text(text = stringResource(R.string.friend_format, friend), style = MoodTypography.ColumnText.copy(color = MoodPalette.BlueDeep))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Throws when moods is empty, because MoodPairRowPrimary reads the first mood.
        MoodPairRowPrimary(moods)
    }
}

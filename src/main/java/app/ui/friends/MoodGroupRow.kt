package app.ui.friends

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun RowScope.MoodGroupRow(moods: List<Mood>, friend: String) {
    // The weight makes the text take only the width left after the fixed 116 dp mood display, so
    // long names cannot push it off.
    Column(modifier = Modifier.weight(1f)) {
        MoodGroupColumn(friend, moods)
    }
    Spacer(modifier = Modifier.width(FriendMoodsLayout.SpacingMedium))
    showMoods(moods = moods, size = FriendMoodsLayout.RowHeightLarge, spacing = FriendMoodsLayout.RowIconSize)
}

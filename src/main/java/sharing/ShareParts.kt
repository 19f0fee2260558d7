package sharing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.data.converter.Friend
import app.data.converter.ColorFilter as MoodQuadrant
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import app.checkin.share.FriendCard
import app.ui.settings.SwitchRow
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

// Pieces of the share-check-in screen: a friend of the list, the options panel and the confirmation.

/**
 * One friend to share with: the first commit's friend row (app.checkin.share.FriendCard: avatar, name and a selection
 * mark, tinted with the check-in's mood colour, or onSurface without one); a tap selects or unselects them.
 */
@Composable
fun ShareFriendItem(friend: Friend, moodColor: MoodQuadrant?, onClick: () -> Unit, selected: Boolean = false) {
    val category = when (moodColor) {
        MoodQuadrant.YELLOW -> MoodCategory.HighEnergyPleasant
        MoodQuadrant.GREEN -> MoodCategory.LowEnergyPleasant
        MoodQuadrant.BLUE -> MoodCategory.LowEnergyUnpleasant
        MoodQuadrant.RED -> MoodCategory.HighEnergyUnpleasant
        else -> null
    }
    val tint = category?.let { MoodCategoryUtils.accentColor(it) } ?: LocalAppColorPalette.current.onSurface
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("shareFriend_${friend.uid}")) {
        FriendCard(friend = friend, showPhoto = selected, timestamp = tint, onSelect = { onClick() })
    }
}

/** The options of the friends tab: ask friends to check in too, and keep the selected friends as the default. */
@Composable
fun ShareOptions(uiState: ShareCheckInUiState) {
    val preferences by uiState.sharingPreferences.collectAsStateWithLifecycle()
    Column(Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding)) {
        SwitchRow(stringResource(R.string.share_prompt_switch), preferences.alwaysAskToShare, onCheckedChange = uiState.selectPrompt)
        TextButton(onClick = uiState.mutateDefaultSharingPreferences) { Text(stringResource(R.string.share_set_default)) }
    }
}

/** Shown once the check-in was shared. */
@Composable
fun ShareConfirmation() {
    Text(
        stringResource(R.string.share_confirmation),
        Modifier.fillMaxWidth().padding(AppTheme.dimensions.horizontalPadding).testTag("shareConfirmation"),
        color = AppTheme.colors.primaryText,
        style = AppTheme.typography.body,
    )
}

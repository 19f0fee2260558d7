/*
 * Builds the check-in detail action card. CheckInDetailContent turns the entry's current flags
 * into a fixed list of actions, picking an add variant or an edit, replace or update variant for
 * the first five. It then hands that list and the callbacks to ItemListCardContent inside a
 * slightly translucent Card. DetailActionRow draws one action as its text label beside its icon,
 * and colours the delete label differently from the others.
 */
package checkin.detail.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.util.LocalHapticFeedbackEnabled
import checkin.detail.nav.SearchToolUiState.*

val sheetHeight = 226.0F

@Composable
fun CheckInDetailContent(
    feelingCount: Int,
    hasPhoto: Boolean,
    hasNote: Boolean,
    hasVoiceNote: Boolean,
    hasTags: Boolean,
    modifier: Modifier,
    addFeeling: () -> Unit,
    toggleOrRequest: () -> Unit,
    addNote: () -> Unit,
    addVoiceNote: () -> Unit,
    addTags: () -> Unit,
    editHealth: () -> Unit,
    changeTime: () -> Unit,
    deleteCheckIn: () -> Unit,
    shareCheckIn: () -> Unit,
    retryCallback: () -> Unit
) {
    val context = LocalContext.current
    val hapticFeedback = LocalHapticFeedbackEnabled.current

    // The list is rebuilt only when one of the five flags changes. For example, feelingCount 1
    // gives ADD_FEELING and 2 gives UPDATE_FEELING, so a single feeling still shows the add
    // action.
    val actions = remember(feelingCount, hasPhoto, hasNote, hasVoiceNote, hasTags) {
            listOf(
                if(feelingCount > 1) UPDATE_FEELING else ADD_FEELING,
                if(hasPhoto) REPLACE_PHOTO else ADD_PHOTO,
                if(hasNote) EDIT_NOTE else ADD_NOTE,
                if(hasVoiceNote) EDIT_VOICE_NOTE else ADD_VOICE_NOTE,
                if(hasTags) EDIT_TAGS else ADD_TAGS,
                EDIT_HEALTH,
                CHANGE_TIME,
                SearchToolUiState.EXPORT,
                DELETE_CHECK_IN
            )
        }
    // This is always 9, because each list entry adds exactly one action whatever the flags are.
    val actionCount = remember(actions) { actions.size }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(AppDimensions.current.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = LocalAppColorPalette.current.surfaceB.copy(alpha = 0.95f))
    ) {
        // The arguments are positional, so their order must match ItemListCardContent's
        // parameters. The lambda it returns is called with the Card's ColumnScope through this.
        ItemListCardContent(
            actions,
            actionCount,
            context,
            hapticFeedback,
            addFeeling,
            toggleOrRequest,
            addNote,
            addVoiceNote,
            addTags,
            editHealth,
            changeTime,
            shareCheckIn,
            deleteCheckIn,
            retryCallback
        )(this)
    }
}

@Composable
fun DetailActionRow(
    action: SearchToolUiState,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(action.labelRes),
            color = if(action == DELETE_CHECK_IN) LocalAppColorPalette.current.onAccent else LocalAppColorPalette.current.accentEnd,
            style = AppTypography.current.monoLabel
        )

        Icon(
            painter = painterResource(action.icon),
            contentDescription = stringResource(action.labelRes),
            tint = LocalAppColorPalette.current.accentEnd
        )
    }
}

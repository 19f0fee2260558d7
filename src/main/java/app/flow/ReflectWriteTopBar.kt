/*
 * Builds a top app bar whose navigation slot hosts PagerHost and whose action slot holds a
 * settings button with a dropdown of global actions, plus a close button. Two remembered flags
 * hold menu visibility: showActionMenu is handed to PagerHost, and showGlobalMenu drives the
 * settings dropdown. Mood accent colors are derived from moods and passed to PagerHost along with
 * the pager state.
 */
package app.flow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkin.describe.moodCategoryAccentColor
import app.events.CheckInAction
import app.events.Registry
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.MoodPalette
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReflectWriteScreen(
    pagerState: PagerState,
    moods: List<Mood>,
    modifier: Modifier = Modifier,
    selectedAction: CheckInAction,
    onClickAction: (CheckInAction) -> Unit,
    onClickGlobalAction: (Registry) -> Unit,
    onClickBack: () -> Unit,
) {
    val showActionMenu = remember { mutableStateOf(false) }
    val showGlobalMenu = remember { mutableStateOf(false) }
    // Recomputed only when the moods list changes; otherwise the remembered colors are reused
    // across recompositions.
    val moodColors = remember(moods) {
        moods.map { moodCategoryAccentColor(it.moodCategory) }
    }
    // The start and end accents are the first and last mood colors: with three moods they come
    // from moods 0 and 2, with one mood both are equal, and with no moods both fall back to white.
    val accentStartColor = remember(moodColors) { moodColors.firstOrNull() ?: MoodPalette.White }
    val accentEndColor = remember(moodColors) { moodColors.lastOrNull() ?: MoodPalette.White }

    TopAppBar(
        title = {},
        modifier = modifier.padding(start = LocalAppDimensions.current.contentPadding),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColorPalette.current.background),
        navigationIcon = {
            PagerHost(
                pagerState = pagerState,
                showActionMenu = showActionMenu,
                selectedAction = selectedAction,
                accentStartColor = accentStartColor,
                onClickAction = onClickAction,
                moods = moods,
                moodColors = moodColors,
                accentEndColor = accentEndColor,
            )
        },
        actions = {
            Box {
                // The button and menu share a Box so the dropdown anchors to the settings button.
                IconTextButton(
                    iconRes = R.drawable.ic_settings,
                    onClick = { showGlobalMenu.value = true },
                )
                ActionMenuWrapper(
                    null,
                    { showGlobalMenu.value },
                    {
                        // The menu is closed before the click is forwarded, so it is hidden
                        // whatever the handler does.
                        showGlobalMenu.value = false
                        onClickGlobalAction(it)
                    },
                    { showGlobalMenu.value = false },
                )
            }
            IconTextButton(
                iconRes = R.drawable.ic_close_dialog,
                onClick = onClickBack,
            )
        },
    )
}

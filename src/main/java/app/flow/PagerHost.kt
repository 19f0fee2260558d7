/*
 * Two-page horizontal pager, 240 dp wide, whose pager state and menu flag belong to the caller.
 * Tapping page 0 scrolls to page 1 with an animation, through a coroutine scope tied to this
 * composition. On page 1, tapping the row sets the shared showActionMenu to true.
 * ActionDropdownMenu reads that flag through a lambda and sets it back to false when a mode is
 * chosen or the menu is dismissed. The caller can open or close the menu by writing the same flag.
 */
package app.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalTypography
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The top bar's pager (the first commit's top bar hosts it as its navigation icon): page 0 the check-in's moods, each
 * in its category's colour (a tap turns to the mode); page 1 the AI's mode in the moods' accent colours, whose tap
 * opens the first commit's mode menu (ActionDropdownMenu) while [showActionMenu] holds.
 */
@Composable
fun PagerHost(
    pagerState: PagerState,
    showActionMenu: MutableState<Boolean>,
    selectedAction: CheckInAction,
    accentStartColor: Color,
    onClickAction: (CheckInAction) -> Unit,
    moods: List<Mood>,
    moodColors: List<Color>,
    accentEndColor: Color,
) {
    // animateScrollToPage suspends, so the click launches it here. The scope is cancelled when
    // PagerHost leaves composition, which stops an unfinished scroll.
    val scope = rememberCoroutineScope()
    // Every page other than 0 draws the mode branch.
    HorizontalPager(state = pagerState, modifier = Modifier.width(240.dp)) { page ->
        if (page == 0) {
            Text(
                text = buildAnnotatedString {
                    // With moods A, B, C and moodColors red, blue, the text reads "A, B, C", with
                    // A in red, B in blue and C in accentStartColor.
                    moods.forEachIndexed { index, mood ->
                        if (index > 0) append(", ")
                        // getOrElse falls back to accentStartColor when moodColors is shorter than
                        // moods.
                        withStyle(SpanStyle(color = moodColors.getOrElse(index) { accentStartColor })) { append(mood.name) }
                    }
                },
                modifier = Modifier.clickable { scope.launch { pagerState.animateScrollToPage(1) } },
                style = LocalTypography.current.title,
            )
        } else {
            // The Box holds the row and the menu together, so the menu is placed against the row
            // that opens it.
            Box {
                Row(
                    modifier = Modifier.clickable { showActionMenu.value = true },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon and title come from the selected mode's resources. Only the chevron
                    // uses accentEndColor.
                    Icon(painterResource(selectedAction.iconRes), contentDescription = null, tint = accentStartColor)
                    Text(text = stringResource(selectedAction.titleRes), color = accentStartColor, style = LocalTypography.current.title)
                    Icon(painterResource(R.drawable.ic_chevron_down), contentDescription = null, tint = accentEndColor)
                }
                // shouldDisplay reads the flag each time it is called, so writes from outside take
                // effect. The menu closes before onClickAction runs.
                ActionDropdownMenu(
                    selectedAction = selectedAction,
                    textColor = accentStartColor,
                    label = stringResource(R.string.reflect_choose_mode),
                    shouldDisplay = { showActionMenu.value },
                    onClickAction = {
                        showActionMenu.value = false
                        onClickAction(it)
                    },
                    onDismiss = { showActionMenu.value = false },
                )
            }
        }
    }
}

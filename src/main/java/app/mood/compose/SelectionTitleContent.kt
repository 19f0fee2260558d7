/*
 * Draws the top bar's tappable select label, but only while the state is ANY_SELECTED; in any
 * other state it emits nothing. Tapping clears focus through the given FocusManager, then resets
 * the shared index to -1 and the text to empty. This is the same reset ClearFieldAction does, but
 * without calling onSelect.
 */
package app.mood.compose

import app.share.clickableComposed as clickableArea
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as LocalAppDimens

class SelectionTitleContent(
    private val scrollBehavior: FocusManager,
    private val indexState: MutableIntState,
    private val textState: MutableState<String>,
) {

    @Composable
    operator fun invoke(selectionState: SelectionState) {
        // The check uses the state passed in by the caller's Crossfade, so each fading copy shows
        // the content of its own state.
        if (selectionState == SelectionState.ANY_SELECTED) {
            val modifier = Modifier.padding(horizontal = LocalAppDimens.current.padding)
            // The click handler clears focus before resetting, so the focus-loss path of any text
            // field runs before the index and text change.
            val clickModifier = modifier.clickableArea(
                enabled = true,
                onClick = {
                    scrollBehavior.clearFocus()
                    indexState.intValue = -1
                    textState.value = ""
                },
            )
            Text(
                text = stringResource(R.string.cmp_bottomSheet_select),
                modifier = clickModifier,
                color = LocalAppColors.current.text,
                style = LocalAppTypography.current.label,
            )
        }
    }
}

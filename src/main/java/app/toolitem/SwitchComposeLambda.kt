package app.toolitem

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.lanmenia.telviren.R
import app.ui.buttons.IconTextButton as AppIconButton

// Navigation icon of the pager's top bar; the icon depends on whether the pager can go back
fun SwitchComposeLambda(
    first: PagerState,
    second: CheckInAction,
): @Composable () -> Unit = {
    val iconRes = if (first.canScrollBackward) {
        // Shown while the pager has an earlier page to return to. The click reuses one remembered
        // dispatcher per action.
        R.drawable.ic_toggle_on
    } else {
        // Shown on the first page, where there is nothing to scroll back to.
        R.drawable.ic_toggle_off
    }
    val onClick = remember(second) { DispatchLambda(second, 0) }
    AppIconButton(iconRes, onClick = onClick::invoke)
}

/*
 * Renders one page of a two-page pager. Page 0 shows the burn view for the statements and current
 * title. Page 1 shows the profile image content, wired to the shared UI state's save and discard
 * callbacks.
 */
package app.dallatix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.cyvato.NegativeStatement
import app.theme.LocalAppDimensions as appDimensions
import burn.CyvaToFire
import profile.ProfileImageContent
import androidx.compose.foundation.layout.PaddingValues

class BurnPagerContent(
    private val spacing: PaddingValues,
    private val statements: List<NegativeStatement>,
    private val burnToggle: MutableState<Boolean>,
    private val uiState: CyvaToDetailUiState,
    private val titleState: MutableState<String>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Any page other than 0 or 1 renders nothing, because the when has no else branch.
        when (page) {
            0 -> CyvaToFire(statements,
                Modifier.padding(top = spacing.calculateTopPadding(), bottom = appDimensions.current.screenBottom),
                titleState.value,
                remember(burnToggle) { ResetStateAction(burnToggle) },
                ShowReviewAction(burnToggle, uiState),
                BackAction(uiState))
            1 -> ProfileImageContent(uiState.viewState,
                Modifier.padding(top = spacing.calculateTopPadding(), bottom = appDimensions.current.screenBottom),
                { uiState.onSaveClick() },
                { uiState.onDiscardClick() })
        }
    }
}

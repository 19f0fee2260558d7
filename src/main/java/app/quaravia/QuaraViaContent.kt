package app.quaravia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.description
import org.lanmenia.telviren.screens.home.tools.home.label

/**
 * Content of the Best Self screen, shown inside a BoxWithConstraints.
 * Renders a scrollable column with the title, the description and the tool cards.
 *
 * @param padding Scroll state of the column
 * @param paddingValues Padding values from the parent composable
 * @param contentState State handed on to the tool cards
 * @param animationSpec Animation scope handed on to the tool cards
 * @param scrollState Value handed on to the tool cards
 * @param index Index handed on to the tool cards
 * @param uiState Best Self UI state
 * @param stateHolder State handed on to the tool cards
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BoxWithConstraintsScope.QuaraViaContent(
    padding: ScrollState,
    paddingValues: PaddingValues,
    contentState: MutableState<*>,
    animationSpec: AnimatedContentScope,
    scrollState: Any,
    index: Int,
    uiState: QuaraViaUiState,
    stateHolder: MutableState<*>,
) {
    // Scrolls with the ScrollState passed in as padding, so the caller owns the scroll position
    // and can keep it.
    Column(modifier = Modifier.verticalScroll(padding)) {
        // The top inset is a Spacer inside the scrolling column, so it scrolls away with the
        // content instead of staying fixed above it.
        Spacer(modifier = Modifier.padding(top = paddingValues.calculateTopPadding()))

        // Title section
        Text(
            text = stringResource(ToolTheme.BEST_SELF.label),
            modifier = Modifier.padding(horizontal = AppTheme.dimens.textHorizontalPadding),
            color = AppTheme.colors.primaryText,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))

        // Description section
        Text(
            text = stringResource(ToolTheme.BEST_SELF.description),
            modifier = Modifier.padding(horizontal = AppTheme.dimens.textHorizontalPadding),
            color = AppTheme.colors.secondary,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.bodyRegular
        )
        // sectionSpacing separates the text block from the cards, while the smaller spacing above
        // only separates the title from the description.
        Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))

        // Tool cards, at most two per row
        FlowRow(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.gridSpacing)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.gridSpacing),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.gridSpacing),
            maxItemsInEachRow = 2
        ) {
            // Inside FlowRow, this refers to the row's own scope, so the outer
            // BoxWithConstraintsScope is passed by label for the cards to use. gridSpacing is both
            // the side padding and the gap, so the outer edges match the gaps between cards.
            QuaraViaFlowRowContent(
                contentState = contentState,
                boxWithConstraintsScope = this@QuaraViaContent,
                animationSpec = animationSpec,
                scrollState = scrollState,
                index = index,
                uiState = uiState,
                stateHolder = stateHolder
            )
        }
    }
}

/*
 * Shows a pager for the widgets education: an optional intro page, then one page per
 * EducationWidgetPage entry. The offset page (1 with the intro, 0 when skipIntro is set) links
 * pager indexes to entries. It is used three ways: pages are looked up as idx - page, the dot row
 * counts and selects only widget pages, and the button and its lambda receive it. The button's
 * label depends on whether the current page is a widget page. "Not now" calls refreshAndPopBack,
 * and handleNavigation gets the view model with the controller.
 */
package screens.education.widgets

import androidx.compose.animation.AnimatedVisibility
import app.navigation.DotRow
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.ui.buttons.PrimaryButton
import app.ui.buttons.TextLinkButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.education.widgets.ScreenCallbacks
import org.lanmenia.telviren.screens.education.widgets.WidgetsEducationViewModel

/**
 * A pager: an intro page (left out when skipIntro is set), then one page per widget. The button
 * goes from the intro to the first widget, and on a widget page asks the launcher to pin it.
 */
@Composable
fun WidgetsEducationScreen(navController: NavController, viewModel: WidgetsEducationViewModel = hiltViewModel()) {
    // The content reads only the view model's pinningState as its callbacks.
    WidgetsEducationContent(viewModel.pinningState)
    handleNavigation(viewModel, navController)
}

@Composable
fun WidgetsEducationContent(callbacks: ScreenCallbacks) {
    // Collected with the lifecycle, so a later emission of skipButtonFlow recomposes with the new
    // offset.
    val skipIntro by callbacks.skipButtonFlow.collectAsStateWithLifecycle()
    val pages = EducationWidgetPage.entries
    // The number of leading pages before the widget pages.
    val page = if (skipIntro) 0 else 1
    // The page count is the widget entries plus the leading page. With the intro that is 4 + 1 =
    // 5, and without it 4.
    val pagerState = rememberPagerState { pages.size + page }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)
            .padding(AppTheme.dimens.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The pager index minus the offset picks the entry. With the intro, index 0 gives -1,
        // getOrNull returns null and that is the intro page, while index 3 gives entry 2,
        // FRIENDS_SMALL. Without the intro, every index maps to an entry.
        HorizontalPager(pagerState, Modifier.weight(1f)) { idx ->
            val item = pages.getOrNull(idx - page)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.ic_widget_preview), null, Modifier.height(200.dp))
                // The intro shows the education title; a widget page shows that widget's
                // description string as its title.
                Text(
                    stringResource(if (item == null) R.string.education_widgets_title else item.titleRes()),
                    color = AppTheme.colors.textPrimary, style = AppTheme.typography.title,
                    modifier = Modifier.padding(top = AppTheme.dimens.topPadding),
                )
                // Only the intro page has a body text under the title.
                if (item == null) {
                    Text(stringResource(R.string.education_widgets_desc), color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body, modifier = Modifier.padding(top = AppTheme.dimens.topPadding))
                }
            }
        }
        // True on any widget page, meaning any index at or past the offset. When skipIntro is set
        // the offset is 0, so this is always true.
        val onWidget = pagerState.currentPage >= page
        // The first commit's dot row (AnimatedVisibilityContentLambda): one dot a widget page, the
        // intro page gets none.
        AnimatedVisibility(visible = onWidget) {
            // The dots count widget pages only. With the intro, pageCount 5 minus 1 gives 4 dots,
            // and on pager page 2 the selected dot is 1.
            DotRow(
                totalPages = pagerState.pageCount - page,
                selectedIndex = pagerState.currentPage - page,
                modifier = Modifier.padding(vertical = AppTheme.dimens.itemSpacing),
            )
        }
        // The label switches with onWidget. The click goes to PagerSwipeLauncherLambda, built from
        // the scope, entries, pager state, offset and launchWidgetAction.
        PrimaryButton(
            stringResource(if (onWidget) R.string.onboarding_step8_widget_primary_button else R.string.education_widgets_next),
            PagerSwipeLauncherLambda(scope, pages, pagerState, page, callbacks.launchWidgetAction),
            Modifier.fillMaxWidth(),
        )
        // Leaves through refreshAndPopBack from any page.
        TextLinkButton(stringResource(R.string.education_not_now), callbacks.refreshAndPopBack,
            Modifier.padding(top = AppTheme.dimens.itemSpacing), AppTheme.colors.textSecondary, AppTheme.typography.body)
    }
}

/**
 * An exhaustive when over the enum with no else branch, so a new EducationWidgetPage entry stops
 * compilation until it is given a string here.
 */
private fun EducationWidgetPage.titleRes(): Int = when (this) {
    EducationWidgetPage.CHECK_IN_SMALL -> R.string.widget_checkin_small_description
    EducationWidgetPage.CHECK_IN_MEDIUM -> R.string.widget_checkin_medium_description
    EducationWidgetPage.FRIENDS_SMALL -> R.string.widget_friends_small_description
    EducationWidgetPage.FRIENDS_MEDIUM -> R.string.widget_friends_medium_description
}

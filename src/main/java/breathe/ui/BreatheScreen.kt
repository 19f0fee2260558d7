/*
 * Builds the screen that lists breathing tools: a title, a description and a two-column grid of
 * BreatheItem cards, inside a scrolling column wrapped in the app scaffold. BreatheRoute reads the
 * view model's state, supplies the shared transition scope and hands the view model and navigation
 * controller to handleNavigation. BreatheContent turns uiState.tools and uiState.bookmarks into
 * Compose State through collectState and passes them to BreatheTagsRow. The screen root is tagged
 * as a shared element keyed on ToolTheme.BREATHE, so it can animate with a matching element during
 * navigation.
 */
package breathe.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.buttons.IconTextButton as AppIconButton
import app.navigation.handleNavigation
import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.descriptionRes
import org.lanmenia.telviren.screens.home.tools.home.titleRes
import app.telviren.ui.StepperWithTitle as AppScaffold
import state.collectState
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalSharedTransitionScope
import app.theme.LocalTypography
import app.util.LocalHapticFeedbackEnabled

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalLayoutApi::class)
@Composable
fun SharedTransitionScope.BreatheContent(
    uiState: BreatheUiState,
    animatedContentScope: AnimatedContentScope
) {

    // Passed down to TextInputHandler, which hands it to triggerHapticFeedback on each card tap.
    val shareEnabled = LocalHapticFeedbackEnabled.current
    val context = LocalContext.current
    val toolsState = collectState(uiState.tools)
    val bookmarksState = collectState(uiState.bookmarks)

    // Screen width in dp as a plain Int, converted to Dp below.
    val padHorizontal = LocalConfiguration.current.screenWidthDp
    // This spacing is counted three times in the card width below. For example, a 360 dp screen
    // with a 16 dp spacing gives a card width of (360 - 48) / 2 = 156 dp. The width is remembered
    // without keys, so it is computed once for this composition.
    val horizontalPadding = LocalDimensions.current.spacingMedium
    // Two columns with a gap on both sides and between them
    val width = remember { (padHorizontal.dp - horizontalPadding * 3) / 2 }

    // Inspection mode is true in previews; there no shared-element modifier is attached and a
    // plain Modifier is used.
    val modifier = if (!LocalInspectionMode.current) {
        Modifier.sharedElement(rememberSharedContentState(ToolTheme.BREATHE), animatedContentScope)
    } else {
        Modifier
    }

    AppScaffold(
        modifier = modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        backgroundColor = LocalColors.current.background,
        navigationIcon = {
            AppIconButton(iconRes = 2131232045, onClick = uiState.onBack)
        }
    ) { paddingValues ->
        val dimensions = LocalDimensions.current
        val colors = LocalColors.current
        val typography = LocalTypography.current

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {

            // An empty full-width box whose height is only the scaffold's top padding. Because it
            // sits inside the scrolling column, this offset scrolls away with the content.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = paddingValues.calculateTopPadding())
            )

            Text(
                stringResource(ToolTheme.BREATHE.titleRes),
                Modifier.padding(horizontal = dimensions.screenPadding),
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = typography.headline
            )
            Spacer(Modifier.height(dimensions.spacingSmall))

            Text(
                stringResource(ToolTheme.BREATHE.descriptionRes),
                Modifier.padding(horizontal = dimensions.screenPadding),
                color = colors.textSecondary,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                style = typography.body
            )
            Spacer(Modifier.height(dimensions.spacingLarge))

            // The outer padding and the item gap both use spacingMedium, which matches the three
            // gaps subtracted when width was computed. maxItemsInEachRow keeps the grid to two
            // columns.
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = dimensions.spacingMedium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimensions.spacingMedium),
                verticalArrangement = Arrangement.spacedBy(dimensions.spacingMedium),
                maxItemsInEachRow = 2
            ) {
                BreatheTagsRow(toolsState, width, uiState, bookmarksState, context, shareEnabled)
            }
            Spacer(Modifier.height(dimensions.spacingExtraLarge))
        }
    }
}

/**
 * Fixed card height, shared with BreatheTagsRow.
 */
internal val itemHeight = 250.dp



@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun BreatheRoute(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    model: BreatheViewModel = hiltViewModel()
) {


    val uiState = model.state

    // BreatheContent is an extension on SharedTransitionScope, so the scope from
    // LocalSharedTransitionScope is brought in as the receiver before calling it.
    with(LocalSharedTransitionScope.current) {
        BreatheContent(
            uiState,
            animatedContentScope
        )
    }

    handleNavigation(model, navController)
}

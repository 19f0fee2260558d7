/*
 * Builds the intro screen. IntroRoute gets the view model (from Hilt by default) and passes its
 * uiState to GallaLiaIntroContent, which shows a two-page pager inside a card with rounded top
 * corners. PagerContentLambda draws each page. Page 0 uses IntroScaffold, which puts
 * IllustrationContentLambda in the navigation-icon slot and IntroBodyLambda in the body.
 */
package app.gallalia.intro

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.util.events.LifecycleEffect
import app.telviren.ui.StepperWithTitle
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel

@Composable
fun GallaLiaIntroContent(uiState: IntroUiState) {
    // The page count of 2 matches the pages 0 and 1 that PagerContentLambda draws; any other index
    // would draw nothing.
    val pagerState =
        rememberPagerState {
            2
        }
    // This scope lives as long as the composition and is handed to the pages so their buttons can
    // launch pager scroll animations.
    val scope = rememberCoroutineScope()
    Card(
        shape = RoundedCornerShape(
            topStart = LocalAppDimens.current.cardCornerRadius,
            topEnd = LocalAppDimens.current.cardCornerRadius,
        ),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
    ) {
        // With user swiping turned off, the page changes only through the animateScrollToPage
        // calls in PagerContentLambda.
        HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
            PagerContentLambda(uiState, scope, pagerState)(page)
        }
    }
}

@Composable
fun IntroRoute(
    navController: NavController,
    model: GallaLiaIntroViewModel = hiltViewModel(),
) {
    GallaLiaIntroContent(model.uiState)

    // The model and the NavController are handed to handleNavigation, and the model's
    // dispatchLifecycleEvent is passed to LifecycleEffect as a method reference.
    handleNavigation(model, navController)
    LifecycleEffect(model::dispatchLifecycleEvent)
}

@Composable
fun IntroScaffold(
    popBack: () -> Unit,
    onSkipClick: () -> Unit,
    doNotEnable: () -> Unit,
) {
    // The popBack callback goes to the icon button in the navigation slot, and doNotEnable and
    // onSkipClick go to the body buttons.
    StepperWithTitle(
        navigationIcon = { IllustrationContentLambda(popBack)() },
    ) { paddingValues ->
        IntroBodyLambda(doNotEnable, onSkipClick)(paddingValues)
    }
}

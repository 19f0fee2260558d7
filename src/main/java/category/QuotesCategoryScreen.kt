/*
 * Shows the category selection step: a title row naming the selected category, a next action, and
 * the category list below. Content collects three state flows from the ui state and recomposes
 * when any of them changes. Tapping a card goes through CategorySelectLambda to selectCategory,
 * while system back, the next button and the title row all call stepFinished. Route gets the view
 * model from Hilt, renders Content with its uiState, and passes the model and nav controller to
 * handleNavigation.
 */
package category

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.share.clickableComposed
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quotes.category.QuotesCategoryViewModel

object QuotesCategoryScreen {
    @Composable
    fun Content(uiState: QuotesCategoryUiState) {
        // collectAsStateWithLifecycle stops collecting when the lifecycle drops below started and
        // resumes afterwards. The values read below are therefore the latest ones collected while
        // the screen was visible.
        val localCategoriesState = uiState.localCategories.collectAsStateWithLifecycle()
        val remoteCategoriesState = uiState.remoteCategories.collectAsStateWithLifecycle()
        val selectedCategoryState = uiState.selectedCategory.collectAsStateWithLifecycle()
        // While this screen is composed, system back is intercepted and treated like finishing the
        // step, instead of the default back-stack pop.
        BackHandler(onBack = uiState.stepFinished)
        StepperWithTitle(
            title = {
                // Tapping the title row also leaves the screen
                Row(
                    modifier = Modifier.clickableComposed(enabled = true, onClick = UiStateActionLambda(uiState)),
                    horizontalArrangement = Arrangement.spacedBy(AppDimensions.appDimensions.current.contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reads the selected category state, so the title changes after each
                    // selection.
                    Text(
                        text = selectedCategoryState.value.displayName,
                        color = LocalAppColorPalette.current.secondary,
                        style = AppTypography.LocalTypography.current.headingStyles
                    )
                    // The icon is decorative; a null contentDescription makes accessibility
                    // services skip it.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_down),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimensions.appDimensions.current.iconSize)
                    )
                }
            },
            actions = {
                IconTextButton(
                    iconRes = R.drawable.ic_next,
                    onClick = uiState.stepFinished
                )
            },
            content = { paddingValues ->
                CategoryList.showCategoryList(
                    localCategoriesState.value,
                    remoteCategoriesState.value,
                    selectedCategoryState.value,
                    Modifier
                        .padding(paddingValues)
                        .padding(horizontal = AppDimensions.appDimensions.current.contentPadding)
                        .fillMaxSize(),
                    CategorySelectLambda(uiState)
                )
            }
        )
    }

    /**
     * By default the view model comes from hiltViewModel, which scopes it to the nearest view
     * model store owner; inside a nav host that owner is the current back stack entry.
     */
    @Composable
    fun Route(
        navController: NavHostController,
        model: QuotesCategoryViewModel = hiltViewModel()
    ) {
        Content(model.uiState)
        handleNavigation(model, navController)
    }
}

/*
 * Builds the AI settings screen. AiSettingsRoute gets a Hilt view model, passes its featureToggles
 * state into AiSettingsContent, and hands the NavController to the model's handleNavigation
 * extension. AiSettingsContent collects the isFeatureEnabled flow and shows a back button, a title
 * and a toggle row. Changes to the toggle go to onFeatureToggle. The same flag shows or hides a
 * fading explanation section below the toggle, so the toggle and the explanation always follow one
 * value.
 */
package app.settings2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import app.selection.TitledSelectionList
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel
import androidx.navigation.NavController

/**
 * Callers can pass their own model; otherwise hiltViewModel supplies it.
 */
@Composable
fun AiSettingsRoute(
    navController: NavController,
    model: AiSettingsViewModel = hiltViewModel()
) {
    // Only the featureToggles state reaches the content, so AiSettingsContent can be shown with
    // any AiSettingsUiState and needs no view model.
    AiSettingsContent(uiState = model.featureToggles)

    // Handle navigation events from the ViewModel
    model.handleNavigation(navController)
}

/**
 * The opt-in is needed because TopAppBar is experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiSettingsContent(uiState: AiSettingsUiState) {
    // No initial value is given, so isFeatureEnabled must be a StateFlow. The flow is collected
    // only while the lifecycle is at least STARTED. Each new value recomposes both the toggle and
    // the AnimatedVisibility below it.
    val isFeatureEnabled by uiState.isFeatureEnabled.collectAsStateWithLifecycle()
    // The top bar holds only the back button. Its title slot gets the shared no-op emptyContent,
    // so the screen heading is drawn inside the scrolling column instead.
    Scaffold (
        topBar = {
            TopAppBar(
                title = emptyContent,
                navigationIcon = {
                    IconTextButton(R.drawable.baseline_arrow_back_ios_24, contentDescription = stringResource(id = R.string.back), onClick = uiState.onNavBack)
                }
            )
        },
    ) {
        // verticalScroll comes before padding, so the padded area scrolls as one block. Only the
        // top value of the Scaffold's padding is used, so no bottom inset is applied.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = it.calculateTopPadding())
                .padding(
                    horizontal = LocalDimensions.current.horizontalPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title
            Text(
                text = stringResource(id = R.string.ai_settings),
                color = LocalAppColorPalette.current.accentEnd,
                style = LocalTypography.current.displayLarge
            )

            // Settings
            TitledSelectionList(
                title = stringResource(id = R.string.comprehensive_feedback_title),
                modifier = Modifier.padding(top = LocalDimensions.current.topSpacing),
                iconRes = R.drawable.ai_card_svg,
                checked = isFeatureEnabled,
                onUpdateState = uiState.onFeatureToggle
            )

            // Explanation shown while the feature is enabled
            AnimatedVisibility(
                visible = isFeatureEnabled,
                enter = fadeIn(),
                exit = fadeOut(),
                content = animatedContent
            )
        }
    }
}

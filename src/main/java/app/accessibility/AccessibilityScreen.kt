/*
 * Builds the accessibility settings screen with Compose: a top bar with a back button, a title,
 * and three toggle rows, each divided from the next. AccessibilityScreen gets the view model from
 * Hilt, hands its uiState to AccessibilityContent and wires navigation to the NavController.
 * AccessibilityContent reads three state flows and shows them as checked states, and it sends each
 * toggle back through a callback on the same uiState.
 */
package app.accessibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import app.selection.TitledSelectionList

@Composable
fun AccessibilityScreen(
    navController: NavController,
    viewModel: AccessibilityViewModel = hiltViewModel()
) {
    // AccessibilityContent takes only the state holder, never the view model, so all of its data
    // and callbacks come through uiState.
    AccessibilityContent(viewModel.uiState)
    viewModel.handleNavigation(navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessibilityContent(uiState: AccessibilityUiState) {
    // collectAsStateWithLifecycle without an initial value needs a StateFlow, so each of these
    // three fields must be one. Collection runs only while the lifecycle is at least STARTED, and
    // each emission recomposes the rows that read it.
    val isHapticEnabled by uiState.isHapticEnabled.collectAsStateWithLifecycle()
    val isToolsTabAnimationsEnabled by uiState.isToolsTabAnimationsEnabled.collectAsStateWithLifecycle()
    val isItalicTextEnabled by uiState.isItalicTextEnabled.collectAsStateWithLifecycle()
    // The content lambda receives the Scaffold's PaddingValues as `it`.
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconTextButton(
                    onClick = uiState.onNavigateBack, iconRes = R.drawable.ic_back
                )
            }
        )
    }) {

        // Only the top inset is applied, so content starts below the app bar, and spacedBy adds
        // itemSpacing between every child.
        Column(
            modifier = Modifier.padding(top = it.calculateTopPadding()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing)
        ) {
            Text(
                text = stringResource(R.string.accessibility),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontalPadding),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )

            // This gap adds to the itemSpacing on both sides, which sets the title apart from the
            // toggle rows.
            Spacer(modifier = Modifier.height(AppTheme.spacing.sectionSpacing))

            // checked comes only from the collected flow, so the row shows a new value only after
            // the view model's flow emits it. Tapping the row just calls onUpdateState.
            TitledSelectionList(
                title = stringResource(R.string.haptic_feedback),
                checked = isHapticEnabled,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontalPadding),
                iconRes = 2131232179,
                onUpdateState = uiState.onToggleHaptics
            )
            // The divider spans the full width, while the rows above and below carry horizontal
            // padding.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.outline
            )
            // Same pattern as the haptic row, bound to the tools tab animation flow and its
            // callback.
            TitledSelectionList(
                title = stringResource(R.string.tools_tab_animations),
                checked = isToolsTabAnimationsEnabled,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontalPadding),
                iconRes = 2131232179,
                onUpdateState = uiState.onToggleToolsTabAnimations
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.outline
            )
            // Bound to the italic text flow, whose toggle reaches ItalicTextToggleReference.
            TitledSelectionList(
                title = stringResource(R.string.italic_text_used_in_ai),
                checked = isItalicTextEnabled,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontalPadding),
                iconRes = 2131232179,
                onUpdateState = uiState.onToggleItalicText
            )
            // A divider also follows the last row, so every row has one beneath it.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.outline
            )
        }

    }
}

/*
 * Builds the delete-data sheet in Compose. DeleteDataScreen takes a DeleteDataViewModel, which
 * Hilt supplies by default, passes its uiState to DeleteDataContent and connects the view model to
 * navigation. DeleteDataContent holds no state of its own. Every user action goes to one of two
 * callbacks on the state: action for the bordered button, and onDismiss for the system back press,
 * the close icon and the filled button.
 */
package app.deletedata

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.components.ClickableIcon
import app.navigation.handleNavigation
import app.theme.AppTheme
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel

@Composable
fun DeleteDataContent(
    uiState: DeleteDataUiState,
) {
    // Registers a back handler while this composable is in composition, so a system back press
    // calls onDismiss instead of the default back navigation.
    BackHandler(onBack = uiState.onDismiss)
    Column(
        modifier = Modifier
            .background(
                AppTheme.colors.background,
                RoundedCornerShape(
                    topStart = AppTheme.dimens.sheetCornerRadius,
                    topEnd = AppTheme.dimens.sheetCornerRadius,
                ),
            )
            .padding(horizontal = AppTheme.dimens.paddingLarge, vertical = AppTheme.dimens.paddingMedium)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title takes the remaining row width through weight 1 with fill, which keeps the
        // close icon at its own size at the end of the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2131820947),
                modifier = Modifier.weight(1f, fill = true),
                color = AppTheme.colors.onBackground,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body,
            )
            ClickableIcon(
                iconRes = 2131232083,
                contentDescription = stringResource(2131820891),
                tint = AppTheme.colors.onBackground,
                size = AppTheme.dimens.iconSize,
                onClick = uiState.onDismiss,
            )
        }
        Text(
            text = stringResource(2131820946),
            modifier = Modifier
                .padding(top = AppTheme.dimens.paddingMedium, end = AppTheme.dimens.paddingMedium)
                .fillMaxWidth(),
            color = AppTheme.colors.onBackground,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(AppTheme.dimens.spacerHeight))
        // Border and clickable come before the inner padding, so both the outline and the touch
        // area include the padded space around the text.
        Text(
            text = stringResource(2131820948), modifier = Modifier
                .border(AppTheme.dimens.borderWidth, AppTheme.colors.outline, RoundedCornerShape(ItemSpacingDp))
                .clickable(role = Role.Button, onClick = uiState.action)
                .padding(AppTheme.dimens.paddingLarge)
                .fillMaxWidth(),
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button,
        )
        // The top padding comes first, so the gap above this button lies outside both its filled
        // background and its clickable area; its colors are the reverse of the bordered button's.
        Text(
            text = stringResource(2131820764), modifier = Modifier
                .padding(top = AppTheme.dimens.paddingSmall)
                .background(AppTheme.colors.onBackground, RoundedCornerShape(ItemSpacingDp))
                .clickable(role = Role.Button, onClick = uiState.onDismiss)
                .padding(AppTheme.dimens.paddingLarge)
                .fillMaxWidth(),
            color = AppTheme.colors.background,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button,
        )
    }
}

@Composable
fun DeleteDataScreen(
    navController: NavController,
    viewModel: DeleteDataViewModel = hiltViewModel(),
) {
    DeleteDataContent(viewModel.uiState)
    // Runs on every composition of this screen and passes navController to the view model's
    // handleNavigation extension.
    viewModel.handleNavigation(navController)
}

/**
 * Corner radius for both buttons; RoundedCornerShape clamps any radius larger than half the
 * shorter side, so an oversized value gives fully rounded ends.
 */
val ItemSpacingDp = 70.dp

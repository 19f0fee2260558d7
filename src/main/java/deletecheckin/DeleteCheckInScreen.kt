/*
 * Renders the delete-check-in confirmation sheet and connects it to a view model.
 * DeleteCheckInContent draws a column with rounded top corners holding a title, a close icon, a
 * prompt and two tappable text buttons. It takes all behaviour from callbacks in the UI state:
 * onDelete drives the bordered button, and onClose drives the icon, the filled button and the
 * system back press. DeleteCheckInScreen gets the view model from Hilt, passes its state to the
 * content and hands the model and controller to handleNavigation.
 */
package deletecheckin

import app.navigation.handleNavigation
import app.theme.AppTheme as PrismTheme
import app.ui.buttons.IconTextButton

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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel

/**
 * Passed to RoundedCornerShape as a Float, so it acts as a 70-pixel corner radius for both buttons
 * rather than setting their size.
 */
val buttonSize = 70f

@Composable
fun DeleteCheckInContent(
    uiState: DeleteCheckInUiState
) {
    val close = uiState.onClose
    // A back press runs the same onClose callback as the close icon and the close button, so all
    // three exits behave alike.
    BackHandler(onBack = close)
    Column(
        Modifier
            .background(
                PrismTheme.colors.background,
                RoundedCornerShape(
                    topStart = PrismTheme.dimens.cornerRadius,
                    topEnd = PrismTheme.dimens.cornerRadius
                )
            )
            .padding(
                horizontal = PrismTheme.dimens.contentPadding,
                vertical = PrismTheme.dimens.verticalPadding
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill set to true makes the title take the row's remaining width, which
            // pushes the close icon to the end.
            Text(
                stringResource(R.string.are_you_sure),
                Modifier.weight(1f, true),
                color = PrismTheme.colors.foreground,
                fontWeight = FontWeight.Bold,
                style = PrismTheme.typography.title
            )
            IconTextButton(
                    iconRes = R.drawable.ic_x,
                    contentDescription = stringResource(R.string.delete_check_in_content_desc),
                    tint = PrismTheme.colors.foreground,
                    iconSize = PrismTheme.dimens.iconSize,
                    onClick = close
                )

        }
        Text(
                stringResource(R.string.delete_check_in_prompt),
                Modifier
                    .padding(top = PrismTheme.dimens.verticalPadding)
                    .fillMaxWidth(),
                color = PrismTheme.colors.foreground,
                style = PrismTheme.typography.title
            )
        Spacer(Modifier.height(PrismTheme.dimens.spacerHeight))
        // Modifier order matters here: the border and click handling come before the inner
        // padding. The whole padded box is therefore the tap target, and the border sits outside
        // the padding.
        Text(
                stringResource(R.string.deleting_your_check_in_deletes),
            Modifier
                .border(
                    PrismTheme.dimens.borderWidth,
                    PrismTheme.colors.border,
                    RoundedCornerShape(buttonSize)
                )
                .clickable(role = Role.Button, onClick = uiState.onDelete)
                .padding(PrismTheme.dimens.contentPadding)
                .fillMaxWidth(),
            color = PrismTheme.colors.foreground,
            textAlign = TextAlign.Center,
            style = PrismTheme.typography.body
        )
        // The background is drawn before clickable and padding, giving a filled button that
        // inverts the bordered one's colours: foreground fill with background-coloured text.
        Text(
                stringResource(R.string.always_close),
            Modifier
                .padding(top = PrismTheme.dimens.smallPadding)
                .background(PrismTheme.colors.foreground, RoundedCornerShape(buttonSize))
                .clickable(role = Role.Button, onClick = close)
                .padding(PrismTheme.dimens.contentPadding)
                .fillMaxWidth(),
            color = PrismTheme.colors.background,
            textAlign = TextAlign.Center,
            style = PrismTheme.typography.body
        )
    }
}

@Composable
fun DeleteCheckInScreen(navController: NavHostController, viewModel: DeleteCheckInViewModel) {
    // The screen always uses the Hilt-provided view model.
    val model: DeleteCheckInViewModel = hiltViewModel()
    val uiState = model.uiState
    DeleteCheckInContent(uiState)
    handleNavigation(model, navController)
}

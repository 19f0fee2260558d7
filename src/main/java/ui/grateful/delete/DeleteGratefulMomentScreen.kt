/*
 * Shows the confirmation card for deleting a grateful moment and connects it to its view model.
 * DeleteGratefulMomentRoute gets the view model (through Hilt unless one is passed in) and hands
 * its actions to DeleteGratefulMomentContent. It then applies the model's navigation to the given
 * NavController. The content only draws text and buttons, and each button forwards to the onDelete
 * or onCancel callback carried by the MomentActions value, so deleting and dismissing happen
 * outside this file.
 */
package ui.grateful.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextButton
import app.ui.components.ButtonSpacer
import app.ui.components.SectionSpacer
import androidx.navigation.NavController
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

@Composable
fun DeleteGratefulMomentContent(uiState: MomentActions) {
    val dimens = LocalAppDimensions.current
    // Only the top two corners get the themed radius, so the card's bottom corners stay square.
    Card(
        shape = RoundedCornerShape(topStart = dimens.cornerRadius, topEnd = dimens.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = LocalAppColorPalette.current.cardBackground),
    ) {
        Column(modifier = Modifier.padding(AppTheme.dimensions.spacing)) {
            // SpaceBetween on a full-width row puts the title at the start edge and the icon
            // button at the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.delete_moment_title),
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.body,
                )
                // This icon runs uiState.onCancel, the same callback as the last text button.
                IconTextButton(
                    iconRes = R.drawable.ic_delete,
                    contentDescription = stringResource(R.string.delete),
                    tint = AppTheme.colors.textPrimary,
                    onClick = uiState.onCancel,
                )
            }
            Text(
                text = stringResource(R.string.reminder_question),
                modifier = Modifier.padding(vertical = AppTheme.dimensions.spacing),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            SectionSpacer()
            // This button is the only control wired to onDelete, and it is also the only one given
            // an explicit border and button colors.
            TextButton(
                text = stringResource(R.string.delete_reminder),
                onClick = uiState.onDelete,
                borderColor = AppTheme.colors.buttonBorder,
                borderWidth = AppTheme.dimensions.buttonBorderWidth,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.buttonBackground,
                        contentColor = AppTheme.colors.textPrimary,
                    ),
            )
            ButtonSpacer()
            TextButton(
                text = stringResource(R.string.delete_moment_cancel),
                onClick = uiState.onCancel,
            )
        }
    }
}

@Composable
fun DeleteGratefulMomentRoute(
    navController: NavController,
    model: DeleteGratefulMomentViewModel = hiltViewModel(),
) {
    // handleNavigation runs on every composition of this route, right after the content, always
    // with the same NavController.
    DeleteGratefulMomentContent(model.actions)
    model.handleNavigation(navController)
}

/*
 * Renders a card for deleting a tool, with its callbacks taken from a DeleteCyvaToUiState. The
 * screen composable passes the view model's uiState to a stateless content composable, then hands
 * the same model and the NavHostController to handleNavigation. The content draws a title row with
 * a dismiss icon, a guidance text, a styled button bound to onDelete and a plain button bound to
 * onCancel. Both the icon and the plain button call onCancel.
 */
package burn.negative.delete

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
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.buttons.Button as AppButton
import app.ui.buttons.IconTextButton as AppIconButton
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel
import androidx.navigation.NavHostController
import app.ui.components.ItemSpacer
import app.ui.components.SectionSpacer
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography

/**
 * The default viewModel() returns the model held by the current ViewModelStoreOwner and creates
 * one on first use, so recompositions reuse the same instance unless a model is passed in.
 */
@Composable
fun DeleteCyvaToScreen(navController: NavHostController, model: DeleteCyvaToViewModel = viewModel()) {
    DeleteCyvaToContent(uiState = model.uiState)
    handleNavigation(viewModel = model, navController = navController)
}

/**
 * This takes no view model and depends only on the uiState it is given, so any state can be passed
 * straight in.
 */
@Composable
fun DeleteCyvaToContent(uiState: DeleteCyvaToUiState) {
    // Only the top corners get the card radius, and the bottom corners stay square.
    Card(
        shape = RoundedCornerShape(
            topStart = LocalDimens.current.cardCornerRadius,
            topEnd = LocalDimens.current.cardCornerRadius
        ),
        colors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground)
    ){
        // with(uiState) brings onCancel and onDelete into scope for the buttons below.
        with(uiState){
            Column(
                modifier = Modifier.padding(LocalDimens.current.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween on the full-width row puts the title at the start and the dismiss
                // icon at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Text(
                        text = stringResource(R.string.quaravia_burn_delete_title),
                        color = LocalColors.current.cardContent,
                        fontWeight = FontWeight.Bold,
                        style = LocalTypography.current.body
                    )
                    // The dismiss icon shares onCancel with the last button, so closing and
                    // cancelling behave the same.
                    AppIconButton(
                        iconRes = R.drawable.ic_dismiss,
                        contentDescription = stringResource(R.string.quaravia_burn_delete_cta_add),
                        tint = LocalColors.current.cardContent,
                        onClick = onCancel
                    )
                }

                Text(
                    text = stringResource(R.string.quaravia_burn_create_guidance_title),
                    modifier = Modifier.padding(vertical = LocalDimens.current.contentPadding),
                    color = LocalColors.current.cardContent,
                    style = LocalTypography.current.body
                )
                SectionSpacer()
                // Only this button calls onDelete, and its custom border and container colors set
                // it apart from the default-styled cancel button.
                AppButton(
                    text = stringResource(R.string.quaravia_burn_create_guidance_1),
                    onClick = onDelete,
                    borderColor = LocalColors.current.buttonBorder,
                    borderWidth = LocalDimens.current.buttonBorderWidth,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalColors.current.buttonBackground,
                        contentColor = LocalColors.current.cardContent
                    )
                )
                ItemSpacer()
                // The button keeps the library's default colors and border.
                AppButton(
                    text = stringResource(R.string.quaravia_burn_create_guidance_2),
                    onClick = onCancel
                )
            }
        }
    }
}

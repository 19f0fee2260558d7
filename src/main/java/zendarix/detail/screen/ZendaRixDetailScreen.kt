/*
 * Draws the best-selfie detail page and its delete confirmation from the state and actions that
 * their view models expose. ZendaRixDetailContent collects the role, the strengths and the
 * selected image, and builds a HomeTool.ZendaRix from them for the card. It hands every click to
 * callbacks on the ui state. Each screen function gets its view model through Hilt, composes the
 * content, and then passes the NavController to handleNavigation.
 */
package zendarix.detail.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.toolitem.ContentTrackingAction
import app.ui.buttons.Button
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete.DeleteZendaRixViewModel
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel
import zendarix.DeleteZendaRixActions

/**
 * The best selfie's page: its title and card (the first commit's DetailComposableSingletons.titleText and ItemCard:
 * picture, role, strengths), a way to change each of the three, save,
 * and, for a stored one, delete.
 */
@Composable
fun ZendaRixDetailContent(uiState: ZendaRixDetailUiState) {
    // Collected with the lifecycle, so updates are only taken while the screen is at least
    // started. The values may be null; they are defaulted to empty only when the card is built.
    val role by uiState.role.collectAsStateWithLifecycle()
    val strengths by uiState.strengths.collectAsStateWithLifecycle()
    val image by uiState.selectedImage.collectAsStateWithLifecycle()
    // System back and the top arrow both call onNavBack, so leaving the page takes the same path
    // either way.
    BackHandler(onBack = uiState.onNavBack)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppTheme.dimens.screenHorizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = uiState.onNavBack) {
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = AppTheme.colors.textPrimary)
            }
            // The weight gives the title all the width left between the back arrow and the
            // optional delete icon.
            Box(modifier = Modifier.weight(1f)) {
                DetailComposableSingletons.titleText()
            }
            // The delete icon is composed only in EDIT mode. In any other mode, the row holds just
            // the arrow and the title.
            if (uiState.viewState == ContentTrackingAction.EDIT) {
                IconButton(onClick = uiState.onDeleteItem) {
                    Icon(painterResource(R.drawable.delete_24dp), stringResource(R.string.delete), tint = AppTheme.colors.textPrimary)
                }
            }
        }
        // The first commit's card of a best selfie (picture, role, strengths and its star).
        ItemCard(
            item = HomeTool.ZendaRix(thumbnail = image ?: "", id = uiState.navToolId, role = role.orEmpty(), strengths = strengths.orEmpty()),
            modifier = Modifier.fillMaxWidth().aspectRatio(cardWidth / cardHeight),
        )
        // The role and strengths edits share one evenly spaced row, and the picture edit sits on
        // its own line below them.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = uiState.onNavEditRole) {
                // Each label is two string resources joined around " · ", so the order of the two
                // parts is fixed in every language.
                Text(stringResource(R.string.edit) + " · " + stringResource(R.string.tool_details_role_title), color = AppTheme.colors.textPrimary)
            }
            TextButton(onClick = uiState.onNavEditStrengths) {
                Text(stringResource(R.string.edit) + " · " + stringResource(R.string.tool_details_strengths_title), color = AppTheme.colors.textPrimary)
            }
        }
        TextButton(onClick = uiState.onNavEditPicture) {
            Text(stringResource(R.string.edit) + " · " + stringResource(R.string.tool_best_selfie_title), color = AppTheme.colors.textPrimary)
        }
        Spacer(modifier = Modifier.padding(AppTheme.dimens.spacing))
        // Saving goes only through onSaveItem; this composable writes nothing itself.
        Button(text = stringResource(R.string.save), onClick = uiState.onSaveItem, modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.padding(AppTheme.dimens.spacing))
    }
}

@Composable
fun ZendaRixDetailScreen(navController: NavController, viewModel: ZendaRixDetailViewModel = hiltViewModel()) {
    // The content is composed before handleNavigation is called on the view model, and both happen
    // on every composition of this screen.
    ZendaRixDetailContent(viewModel.screenState)
    viewModel.handleNavigation(navController)
}

/** Asks before a stored best selfie is deleted: delete, or go back. */
@Composable
fun DeleteZendaRixContent(actions: DeleteZendaRixActions) {
    // Only the top corners are rounded; the bottom corners stay square.
    Card(
        shape = RoundedCornerShape(topStart = AppTheme.dimens.cornerRadius, topEnd = AppTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.spacing)) {
            Text(
                text = stringResource(R.string.delete) + " · " + stringResource(R.string.tool_best_selfie_title),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.padding(AppTheme.dimens.spacing))
            // Delete and go-back are separate callbacks from the actions object, so this card
            // neither deletes nor navigates by itself.
            Button(text = stringResource(R.string.delete), onClick = actions.onDelete, modifier = Modifier.fillMaxWidth())
            TextButton(onClick = actions.onNavigateBack, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.delete_moment_cancel), color = AppTheme.colors.textPrimary)
            }
        }
    }
}

@Composable
fun DeleteZendaRixScreen(navController: NavController, viewModel: DeleteZendaRixViewModel = hiltViewModel()) {
    // The view model supplies the actions, and handleNavigation connects its navigation to
    // navController, the same pattern as the detail screen.
    DeleteZendaRixContent(viewModel.actions)
    viewModel.handleNavigation(navController)
}

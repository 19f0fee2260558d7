/*
 * Draws a gratitude moment's detail page from GratefulDetailUiState and a separate title flow. The
 * screen entry point takes both from a Hilt-provided GratefulDetailViewModel. The content only
 * reads state and forwards taps to the uiState callbacks, and navigation is left to
 * handleNavigation. The mode decides the top bar: a new moment (CREATE) shows a close icon and no
 * delete.
 */
package app.detail

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.media.MediaPreview
import app.navigation.handleNavigation
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.toolitem.ContentTrackingAction
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel

/**
 * A gratitude moment's review: back (close while it is new), delete (once saved), its name, each picture with its
 * caption, and Change name, Edit (the pictures and captions) and Save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GratefulDetailContent(uiState: GratefulDetailUiState, title: StateFlow<String>) {
    // Both flows are collected only while the lifecycle is at least STARTED; the collected name
    // drives the heading below.
    val name by title.collectAsStateWithLifecycle()
    val moments by uiState.moments.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconTextButton(
                        iconRes = if (uiState.mode == ContentTrackingAction.CREATE) R.drawable.close else R.drawable.back_arrow,
                        onClick = uiState.onNavBack
                    )
                },
                actions = {
                    if (uiState.mode != ContentTrackingAction.CREATE) {
                        IconTextButton(iconRes = R.drawable.delete, onClick = uiState.onDeleteClick)
                    }
                },
            )
        },
        containerColor = LocalAppColorPalette.current.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimensions.current.screenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.current.screenHorizontalPadding),
        ) {
            // ifBlank falls back to the default moments title for a name that is empty or only
            // spaces.
            Text(
                text = name.ifBlank { stringResource(id = R.string.tool_grateful_moments_title) },
                color = LocalAppColorPalette.current.onSurface,
                style = LocalTypography.current.headlineLarge,
            )
            // The count is passed as the format argument, so three moments render the string with
            // 3.
            Text(
                text = stringResource(id = R.string.grateful_moments_count, moments.size),
                color = LocalAppColorPalette.current.onSurface,
            )
            // Each moment's mediaUrl string is parsed into a Uri and drawn at full width and a
            // fixed 240dp height, with its caption under it, in list order.
            moments.forEach { moment ->
                MediaPreview(uri = Uri.parse(moment.mediaUrl), modifier = Modifier.fillMaxWidth().height(240.dp))
                Text(text = moment.caption, color = LocalAppColorPalette.current.onSurface)
            }
            // These three buttons only call uiState callbacks and change nothing here.
            TextButton(onClick = uiState.onAddNameClick) { Text(stringResource(id = R.string.change_name)) }
            TextButton(onClick = uiState.onEditClick) { Text(stringResource(id = R.string.edit)) }
            Button(text = stringResource(id = R.string.save), onClick = uiState.onSaveClick)
        }
    }
}

@Composable
fun GratefulDetailScreen(
    navController: NavController,
    viewModel: GratefulDetailViewModel = hiltViewModel(),
) {
    // The view model's actions object supplies every callback and the moments flow, while the name
    // comes from its separate title flow.
    GratefulDetailContent(viewModel.actions, viewModel.title)
    // handleNavigation receives the same view model the content reads, together with
    // navController.
    handleNavigation(viewModel, navController)
}

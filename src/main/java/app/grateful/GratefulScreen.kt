package app.grateful

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.toolitem.QuaraViaPager
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.GratefulViewModel

/**
 * The gratitude moments tool's start (GratefulViewModel's GratefulUiState): the tool's intro, whose Continue
 * picks pictures from the gallery; each picked picture becomes a moment of the draft the edit screen opens on.
 * Back leaves the tool.
 */
@Composable
fun GratefulScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    viewModel: GratefulViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), uiState.onPickPicturesFromGallery)
    val pagerState = rememberPagerState(pageCount = { 1 })
    uiState.toolItem?.let { toolItem ->
        QuaraViaPager(
            toolItem = toolItem,
            navBack = uiState.onNavBack,
            isEdit = false,
            animatedVisibilityScope = animatedContentScope,
            origin = uiState.navOrigin,
            pager = pagerState,
            buttonOne = { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
        ) { _, _, _ -> }
    }
    handleNavigation(viewModel, navController)
}

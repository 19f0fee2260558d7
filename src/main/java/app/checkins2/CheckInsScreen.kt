/*
 * Renders a full-screen list of check-ins, with a top bar showing a title and a navigation icon.
 * CheckInsScreen gets the view model (from Hilt by default), passes its uiState to
 * CheckInsContent, then calls handleNavigation with the model and controller. CheckInsContent
 * collects the title and check-in flows as Compose state, so new values cause recomposition. It
 * hands the list state and the uiState to LazyListBuilder, which adds the rows.
 */
package app.checkins2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel

@Composable
fun CheckInsScreen(
    navController: NavController,
    model: CheckInsListViewModel = hiltViewModel()
) {
    val uiState = model.uiState

    CheckInsContent(uiState)
    // Runs on every composition of the screen, after the content has been declared.
    handleNavigation(model, navController)
}

@Composable
fun CheckInsContent(uiState: CheckInsListUiState) {
    // Collecting here ties recomposition to this composable; LazyListBuilder reads checkIns.value
    // only when the list content runs.
    val title = uiState.title.collectAsState()
    val checkIns = uiState.checkIns.collectAsState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { TitleTextContent(title)() },
                modifier = Modifier.padding(start = LocalAppDimensions.current.spacing),
                navigationIcon = { IconContent(uiState)() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColorPalette.current.background,
                    actionIconContentColor = LocalAppColorPalette.current.onBackground
                )
            )
        },
        containerColor = LocalAppColorPalette.current.background
    ) { innerPadding ->
        val topPadding = innerPadding.calculateTopPadding()

        // Only the Scaffold's top inner padding is applied, so the bottom inset is ignored; side
        // spacing comes from screenPadding instead.
        LazyColumn(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize(fraction = 1f),
            contentPadding = PaddingValues(horizontal = LocalAppDimensions.current.screenPadding),
            verticalArrangement = Arrangement.spacedBy(
                space = LocalAppDimensions.current.spacing
            ),
            content = LazyListBuilder(checkIns, uiState)
        )
    }
}

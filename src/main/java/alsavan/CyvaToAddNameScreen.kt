/*
 * Renders the burn's naming page from a CyvaToAddNameUiState and connects the screen to
 * navigation. The title flow seeds a local TextFieldValue, and the user's edits stay only in that
 * local state until Save passes them on through SubmitClickLambda. CyvaToAddNameScreen feeds the
 * view model's screenState to the content, then passes the same view model and the NavController
 * to handleNavigation.
 */
package alsavan

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.Button
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel

/**
 * The burn's naming page: the back button, the question, a large field holding the burn's name
 * (filled with the draft's title once it arrives) and Save, which hands the typed text to
 * onSaveClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CyvaToAddNameContent(uiState: CyvaToAddNameUiState) {
    // The title is collected only while the lifecycle is at least started, and each new value
    // recomposes this screen.
    val title by uiState.title.collectAsStateWithLifecycle()
    // Restarted when the draft's title arrives, so the field shows the name being edited.
    val state = remember(title) {
        // title is a StateFlow<*>, so a value that is not a String leaves the field empty instead
        // of failing.
        val text = title as? String ?: ""
        // The selection is collapsed at the end of the text, so the cursor sits after the loaded
        // name; for example, "Work" gives TextRange(4).
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    // The top bar has an empty title, so only the navigation icon built from uiState shows.
    Scaffold(
        topBar = { TopAppBar(title = {}, navigationIcon = { AddNameIconLambda(uiState)() }) },
        containerColor = LocalAppColorPalette.current.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppDimensions.current.screenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.current.screenHorizontalPadding),
        ) {
            // The heading is composed above the field, inside the same spaced column.
            AddNameComposables.addNameTitleLambda()
            // Edits go through StateSetterLambda, which holds the same state object. The
            // decoration box hands the inner field to PlaceholderTextFieldLambda, which is built
            // on that state too.
            BasicTextField(
                value = state.value,
                onValueChange = StateSetterLambda(state),
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTypography.current.displayLarge.copy(color = LocalAppColorPalette.current.onSurface),
                cursorBrush = SolidColor(LocalAppColorPalette.current.onSurface),
                decorationBox = { innerTextField -> PlaceholderTextFieldLambda(state)(innerTextField) },
            )
            // SubmitClickLambda receives the MutableState itself, not a copy of its text, along
            // with uiState.
            Button(text = stringResource(id = R.string.save), onClick = SubmitClickLambda(uiState, state))
        }
    }
}

/**
 * The view model comes from Hilt unless a caller passes one in.
 */
@Composable
internal fun CyvaToAddNameScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    viewModel: CyvaToAddNameViewModel = hiltViewModel(),
) {
    // Content and navigation handling both use this one view model instance.
    CyvaToAddNameContent(viewModel.screenState)
    handleNavigation(viewModel, navController)
}

/*
 * Shows the naming page for a gratitude moment and connects it to navigation.
 * GratefulAddNameScreen takes the view model's uiState and passes it to GratefulAddNameContent,
 * then hands the view model and NavController to handleNavigation. The content collects the title
 * and moment-count flows and keeps a local text-field state seeded from the title. Only a tap on
 * Save sends the typed text back, through onSaveClick.
 */
package app.grateful.addname

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel

/**
 * A gratitude moment's naming page: the back button, the question, how many moments it holds, a large field with
 * its name (filled with the draft's title once it arrives) and Save, which hands the typed text to onSaveClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GratefulAddNameContent(uiState: GratefulAddNameUiState) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen's
    // lifecycle is below STARTED.
    val title by uiState.title.collectAsStateWithLifecycle()
    val count by uiState.momentsSize.collectAsStateWithLifecycle()
    // Restarted when the draft's title arrives, so the field shows the name being edited.
    val state = remember(title) {
        // A title that is not a String, such as null before the draft loads, becomes an empty
        // field.
        val text = title as? String ?: ""
        // The cursor is placed at the end. For a title of "Walks" (5 characters) the selection is
        // TextRange(5), so typing appends to the name.
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    // The top bar has an empty title and only the back icon, which calls onNavBack directly.
    Scaffold(
        topBar = { TopAppBar(title = {}, navigationIcon = { IconTextButton(iconRes = R.drawable.ic_back, onClick = uiState.onNavBack) }) },
        containerColor = LocalAppColorPalette.current.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppDimensions.current.screenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.current.screenHorizontalPadding),
        ) {
            Text(
                text = stringResource(id = R.string.change_name),
                color = LocalAppColorPalette.current.onSurface,
                style = LocalTypography.current.headlineLarge,
            )
            // A count that is not an Int is shown as 0.
            Text(
                text = stringResource(id = R.string.grateful_moments_count, (count as? Int) ?: 0),
                color = LocalAppColorPalette.current.onSurface,
            )
            // Edits live only in this local state until Save; nothing is sent to the view model
            // while the user types.
            BasicTextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTypography.current.displayLarge.copy(color = LocalAppColorPalette.current.onSurface),
                cursorBrush = SolidColor(LocalAppColorPalette.current.onSurface),
                decorationBox = { innerTextField ->
                    // The tool's own name shows faintly while the field is blank.
                    if (state.value.text.isBlank()) {
                        // The placeholder is drawn before innerTextField, so the cursor draws over
                        // it. It shows whenever the text is blank, which includes input made only
                        // of spaces.
                        Text(
                            modifier = Modifier.alpha(0.3f),
                            text = stringResource(id = R.string.tool_grateful_moments_title),
                            color = LocalAppColorPalette.current.onSurface,
                            style = LocalTypography.current.displayLarge,
                        )
                    }
                    innerTextField()
                },
            )
            // Save passes the raw field text, which may be blank or have spaces around it; no
            // trimming or check happens here.
            Button(text = stringResource(id = R.string.save), onClick = { uiState.onSaveClick(state.value.text) })
        }
    }
}

/**
 * The navigation destination's entry point, with the view model supplied by Hilt unless one is
 * passed in.
 */
@Composable
fun GratefulAddNameScreen(
    navController: NavController,
    viewModel: GratefulAddNameViewModel = hiltViewModel(),
) {
    // The content reads the view model's uiState holder on each composition.
    GratefulAddNameContent(viewModel.uiState)
    // This runs after the content is composed and gives the same view model to handleNavigation
    // together with the NavController.
    handleNavigation(viewModel, navController)
}

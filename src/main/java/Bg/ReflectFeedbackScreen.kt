/*
 * Renders the post-check-in feedback form and hands the user's answers to the view model's UI
 * state. The destination passes the injected model's uiState to FeedbackContent, then gives the
 * model and the controller to handleNavigation. FeedbackContent keeps the chosen reason, the free
 * text and the checkbox value in local state. From uiState it reads only the loading flow, the
 * back callback and the submit callback. Nothing reaches uiState until the primary button is
 * pressed, which sends all three values in one onSubmit call.
 */
package Bg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import checkin.FeedbackReason
import app.ui.buttons.IconTextButton as AppIconButton
import app.ui.buttons.PrimaryButton
import components.SelectableOption
import forms.CheckboxRow
import app.navigation.handleNavigation
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography

// Minimum height of the feedback text field.
val DefaultHeight = 100.dp

/**
 * The model defaults to hiltViewModel(), so callers normally pass only the navigation controller.
 */
@Composable
fun ReflectFeedbackDestination(
    navController: NavHostController,
    model: ReflectFeedbackViewModel = hiltViewModel()
) {
    FeedbackContent(model.uiState)
    handleNavigation(model, navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackContent(uiState: ReflectFeedbackUiState) {
    // Only the loading flag is observed from the model. collectAsStateWithLifecycle stops
    // collecting while the lifecycle is below STARTED.
    val isLoading = uiState.isLoading.collectAsStateWithLifecycle()
    // The form values use remember rather than rememberSaveable, so they last only while this
    // composable stays in the composition.
    val textState = remember { mutableStateOf("") }
    val checkedState = remember { mutableStateOf(false) }
    // Null means no reason has been picked yet. If the user never taps an option, onSubmit
    // receives null.
    val moodState = remember { mutableStateOf<FeedbackReason?>(null) }
    // The entry list is read once. Each entry becomes one option in the row below, in declaration
    // order.
    val reasons = remember { FeedbackReason.entries }

    // The clip rounds only the two top corners with the sheet radius, applied after the status bar
    // padding.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .clip(
                RoundedCornerShape(
                    topStart = LocalAppDimensions.current.sheetCornerRadius,
                    topEnd = LocalAppDimensions.current.sheetCornerRadius
                )
            ),
        topBar = {
            TopAppBar(
                title = {},
                actions = {
                    AppIconButton(iconRes = 2131232083, onClick = uiState.onBack)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColorPalette.current.toolbar
                )
            )
        },
        containerColor = LocalAppColorPalette.current.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalAppDimensions.current.screenPadding)
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing)
        ) {
            // The Scaffold's top inset is applied to the title alone, so the first item clears the
            // top bar. Horizontal padding comes from the column instead.
            Text(
                text = stringResource(2131821565),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingValues.calculateTopPadding()),
                color = LocalAppColorPalette.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Selection is single-choice. A tap replaces moodState, and selected compares each
                // entry by equality, so zero or one option shows as selected at a time.
                for (reason in reasons) {
                    SelectableOption(
                        text = stringResource(reason.labelRes),
                        selected = reason == moodState.value,
                        onClick = { moodState.value = reason }
                    )
                }
            }
            Text(
                text = stringResource(2131821563),
                color = LocalAppColorPalette.current.textPrimary,
                style = LocalAppTypography.current.body
            )
            // The decoration box gives the field its surface background, inner padding and a
            // minimum height of DefaultHeight.
            BasicTextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                textStyle = LocalAppTypography.current.body.copy(
                    color = LocalAppColorPalette.current.textPrimary
                ),
                cursorBrush = SolidColor(LocalAppColorPalette.current.textPrimary),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .defaultMinSize(minHeight = DefaultHeight)
                            .background(
                                color = LocalAppColorPalette.current.surface,
                                shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius)
                            )
                            .padding(LocalAppDimensions.current.spacing)
                    ) {
                        // BasicTextField shows its editable text only where innerTextField is
                        // invoked, so this call must stay inside the decorated box.
                        innerTextField()
                    }
                }
            )
            HorizontalDivider()
            // The checkbox value is sent as the third argument of onSubmit.
            CheckboxRow(
                text = stringResource(2131821561),
                checked = checkedState.value,
                onCheckedChange = { checkedState.value = it }
            )
            Text(
                text = stringResource(2131821560),
                color = LocalAppColorPalette.current.textSecondary,
                style = LocalAppTypography.current.body
            )
            Spacer(Modifier.weight(1f))
            // Pressing the button sends the current values unchanged, with no check that a reason
            // was chosen or text entered. It is disabled while the loading flag is true, which
            // blocks repeat submits during that time.
            PrimaryButton(
                text = stringResource(2131821564),
                onClick = {
                    uiState.onSubmit(moodState.value, textState.value, checkedState.value)
                },
                enabled = !isLoading.value
            )
            Text(
                text = stringResource(2131821562),
                color = LocalAppColorPalette.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
            )
            // A trailing gap keeps the last text from sitting against the bottom edge of the
            // scrolled content.
            Spacer(Modifier.height(LocalAppDimensions.current.spacing))
        }
    }
}

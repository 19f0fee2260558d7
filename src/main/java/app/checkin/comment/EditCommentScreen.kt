/*
 * Renders the screen for editing a check-in's comment. EditCommentScreen hands the view model's
 * viewState to EditCommentScreenContent and attaches navigation. The content collects the
 * check-in, seeds an editable text value from its comment, fades the editor in and then focuses
 * it. The save button hides the keyboard, sets a local ValidationState to SAVE and opens a bottom
 * sheet. EditCommentBody picks the sheet's body from that state, and CommentBody lays out its
 * titled header and content.
 */
package app.checkin.comment

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.checkin.card.PhotoBackground
import app.checkin.card.CheckInCardContainer
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.ui.bottomsheet.EditSheet
import app.ui.bottomsheet.rememberBottomSheetController as rememberSheetState
import app.ui.buttons.BackButton
import app.ui.buttons.CloseButton
import app.ui.buttons.SaveButton
import app.util.ValidationState
import app.keyboard.KeyboardState
import keyboard.keyboardAsState as rememberKeyboardState
import app.telviren.ui.StepperWithTitle as TopBarScaffold
import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Thin entry point that shows the content for the view model's state and lets the view model drive
 * navigation through the given controller.
 */
@Composable
fun EditCommentScreen(navController: NavController, model: EditCommentViewModel) {
    val viewModel: EditCommentViewModel = model
    EditCommentScreenContent(viewModel.viewState)
    viewModel.handleNavigation(navController)
}

/**
 * All editing state is local to this composable, and nothing is drawn until the check-in flow
 * emits a non-null value.
 */
@Composable
fun EditCommentScreenContent(uiState: EditCommentUiState) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val checkIn by uiState.checkIn.collectAsState()
    val keyboardState = rememberKeyboardState()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    // Keyed on checkIn, so each new check-in value re-seeds the text from its comment and drops
    // typed edits; a null comment gives empty text. The selection puts the caret at the end: a
    // comment of length 8 gets TextRange(8).
    val textHolder = remember(checkIn) {
        val text = checkIn?.checkIn?.comment ?: ""
        mutableStateOf(TextFieldValue(text = text, selection = TextRange(text.length)))
    }
    var textState by textHolder
    // The MutableState objects themselves, not their values, are passed to CheckInEditContent, so
    // the field and this screen read the same state.
    val stateHolder = remember { mutableStateOf(ValidationState.IDLE) }
    var state by stateHolder
    // Starts at 0 so the editor begins fully faded out until the effect below animates it.
    val fadeInProgress = remember { Animatable(0f) }
    val sheetState = rememberSheetState()

    // Fade the card content in, then move focus to the comment field.
    LaunchedEffect(Unit) {
        // Timeline: wait 500 ms, then fade from 0 to 1 over 200 ms. The fade runs in its own
        // coroutine, so the 1000 ms wait runs alongside it and focus is requested about 1500 ms
        // after the effect starts.
        delay(500)
        scope.launch {
            fadeInProgress.snapTo(0f)
            fadeInProgress.animateTo(1f, tween(200))
        }
        delay(1000)
        // requestFocus throws if the requester is not attached to a composed field, for example
        // while the check-in is still null; runCatching ignores that.
        runCatching { focusRequester.requestFocus() }
    }
    // Drop focus once the keyboard has been closed.
    LaunchedEffect(keyboardState.value) {
        // Reruns on every keyboard state change and clears focus only on Closed, so the field does
        // not stay focused with no keyboard.
        if (keyboardState.value == KeyboardState.Closed) {
            focusManager.clearFocus(false)
        }
    }
    // Hides the soft keyboard, then frees and clears focus so the field does not reopen it.
    val hideKeyboard = {
        keyboardController?.hide()
        focusRequester.freeFocus()
        focusManager.clearFocus(false)
    }
    // Back closes the keyboard before the view model handles the back action.
    val handleDismiss = {
        scope.launch {
            hideKeyboard()
            uiState.onBackClick()
        }
    }
    // Routes the system back gesture through the same dismissal as the top bar's back button.
    BackHandler { handleDismiss() }
    Box(modifier = Modifier.fillMaxSize()) {
        val details = checkIn
        // With no check-in, neither the card nor the sheet is composed.
        if (details != null) {
            CheckInCardContainer(
                details,
                Modifier.fillMaxSize(),
                PhotoBackground.Blurred.INSTANCE,
                LocalDimensions.current.xLarge,
            ) {
                TopBarScaffold(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = LocalColors.current.surface,
                    topBarColor = LocalColors.current.surface,
                    navigationIcon = {
                        BackButton(onClick = { handleDismiss() })
                    },
                    actions = {
                        SaveButton(onClick = {
                            hideKeyboard()
                            state = ValidationState.SAVE
                            scope.launch { sheetState.show() }
                        })
                    },
                ) {
                    // The first commit's field: faded in, mood-coloured cursor, hint while empty.
                    CheckInEditContent(fadeInProgress, focusRequester, details, textHolder, stateHolder)(it)
                }
            }
            EditSheet(sheetState) {
                EditCommentBody(
                    state = state,
                    onConfirm = { uiState.onSaveDescription(textState.text) },
                    onDismiss = { uiState.onBackClick() },
                    onClose = {
                        scope.launch {
                            // hide suspends until the sheet is closed, so the body switches back
                            // to the IDLE spacer only after it is out of view.
                            sheetState.hide()
                            state = ValidationState.IDLE
                        }
                    },
                )
            }
        }
    }
}

/**
 * Sheet layout: a padded row with the title on the left and a close button on the right, a gap,
 * then the caller's content in an inset column.
 */
@Composable
fun CommentBody(
    title: String,
    modifier: Modifier,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.background(LocalColors.current.background)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalDimensions.current.medium, top = LocalDimensions.current.xxSmall),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.title,
            )
            CloseButton(onClick = onClose)
        }
        Spacer(modifier = Modifier.height(LocalDimensions.current.small))
        Column(
            modifier = Modifier.padding(horizontal = LocalDimensions.current.medium),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.xxSmall),
        ) {
            // The trailing spacer also gets the column's xxSmall spacing, so the bottom gap is
            // xSmall plus xxSmall.
            content()
            Spacer(modifier = Modifier.height(LocalDimensions.current.xSmall))
        }
    }
}

@Composable
fun EditCommentBody(
    state: ValidationState,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
) {
    // Each branch maps the sheet's two actions differently. In SAVE, the primary action closes the
    // sheet and the secondary confirms the save. In DISCARD, the primary dismisses the screen and
    // the secondary closes the sheet. Other states draw nothing.
    when (state) {
        ValidationState.IDLE -> {
            // IDLE keeps a fixed-height spacer, so the sheet still has content while no prompt is
            // shown.
            Spacer(modifier = modifier.height(LocalDimensions.current.large))
        }
        ValidationState.SAVE -> {
            CommentBody(stringResource(2131821654), modifier, onClose) {
                EditCommentSheetLambda(onPrimaryAction = onClose, onSecondaryAction = onConfirm)
            }
        }
        ValidationState.DISCARD -> {
            CommentBody(stringResource(2131820800), modifier, onClose) {
                CommentSheetLambda(onPrimaryAction = onDismiss, onSecondaryAction = onClose)
            }
        }
        else -> {}
    }
}

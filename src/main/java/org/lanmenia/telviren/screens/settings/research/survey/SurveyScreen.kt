/*
 * Shows a survey one question at a time inside a stepper, driven by a SurveyUiState whose flows
 * supply the current question, its index, the question count and the current answer. SurveyScreen
 * hands the Hilt view model's state to SurveyScreenContent and attaches navigation through
 * handleNavigation. SurveyScreenContent collects one-shot UiEvents only while the lifecycle is
 * active and turns them into local flags for loading, button enablement and an error dialog.
 * QuestionContent picks the input widget from the kind of the current answer, and the widgets send
 * changes back through callbacks that also receive the current question.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.ui.buttons.IconTextButton
import app.ui.buttons.PrimaryButton
import app.ui.buttons.Button as SecondaryButton
import dialog.DialogWithNone
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import keyboard.Keyboard
import keyboard.keyboardAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import loading.LoadingDialog
import app.navigation.handleNavigation
import app.feed.ItemListScreen
import options.PostalCodeView
import options.SurveyOptionList
import options.SurveyOptionsList
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.data.remote.model.SurveyQuestionType
import app.telviren.ui.StepperContent
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography

/**
 * Fixed extra heights used in the bottom spacer below: SpacingLarge is added when the Next button
 * is shown, and SpacingSmall when the postal code question adds its second button.
 */
val SpacingSmall = 60.dp
val SpacingLarge = 80.dp

@Composable
fun SurveyScreen(navController : NavController,
                 viewModel: SurveyViewModel = hiltViewModel()) {

    // The content reads only the UI state, while navigation side effects are attached separately
    // on the view model.
    SurveyScreenContent(viewModel.uiState)
    viewModel.handleNavigation(navController)
}

@Composable
fun SurveyScreenContent(state : SurveyUiState) {

    // Each collectAsState recomposes the screen whenever the matching flow in the state emits, so
    // a new question or answer redraws the whole content.
    val currentQuestion by state.currentQuestion.collectAsState()
    val currentQuestionIndex by state.currentQuestionIndex.collectAsState()
    val totalQuestions by state.totalQuestions.collectAsState()
    val currentSurveyOptionsData by state.currentSurveyOptionsData.collectAsState()
    val eventsFlow = state.eventsFlow

    // These flags change only through events. showBack mirrors SetHasAnswerEvent and hasAnswer
    // mirrors SetSubmittingEvent, so Next is enabled only when showBack is true and hasAnswer is
    // false. Because showBack starts false, Next starts disabled.
    var showBack by remember { mutableStateOf(false) }
    var hasAnswer by remember { mutableStateOf(true) }
    var isLoading by remember { mutableStateOf(false) }

    // These are keyed on currentQuestion, so they are recomputed for each new question. A postal
    // code question is not RADIO, so it shows the Next button as well as its own secondary button.
    val showNextButton = remember(currentQuestion) { currentQuestion.questionType != SurveyQuestionType.RADIO }
    val isPostalCode = remember(currentQuestion) { currentQuestion.questionType == SurveyQuestionType.POSTAL_CODE }

    // A non-null message opens the error dialog. Dismissing the dialog sets it back to null.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Create dialog states
    val errorDialogState = rememberDialogState()
    val loadingDialogState = rememberDialogState()

    // Show error dialog when errorMessage changes
    LaunchedEffect(errorMessage) {
        // The effect restarts on every change of errorMessage, so showing and hiding the dialog
        // follow the message.
        if (errorMessage != null) {
            errorDialogState.show()
        } else {
            errorDialogState.dismiss()
        }
    }

    // These feed the bottom spacer. For a postal code question the spacer is 80dp + 60dp +
    // spacingMedium. For a radio question it is spacingSmall + spacingSmall + spacingMedium.
    val extraPaddingHorizontal = if (showNextButton) SpacingLarge else LocalDimens.current.spacingSmall
    val extraPaddingVertical = if (isPostalCode) SpacingSmall else LocalDimens.current.spacingSmall

    // Observe one-time events only while the lifecycle is active
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembering the wrapped flow stops a new lifecycle-bound flow being built on every
    // recomposition. flowWithLifecycle stops collection while the lifecycle is below STARTED and
    // resumes it afterwards.
    val lifecycleEvents = remember(eventsFlow, lifecycleOwner) {
        eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Because the handler is always enabled, system back always goes to state.onBack rather than
    // popping the back stack directly.
    BackHandler(enabled = true, onBack = state.onBack)

    // collectLatest cancels the handling of an event when a newer one arrives. If another event
    // comes during the 500 ms pause, the pending onNextQuestion call never runs.
    LaunchedEffect(Unit) {
        lifecycleEvents.collectLatest { event ->
            when (event) {
                SurveyViewModel.UiEvent.OnNextQuestion -> {
                    // Short pause before moving on to the next question
                    delay(500)
                    state.onNextQuestion()
                }
                is SurveyViewModel.UiEvent.SetHasAnswerEvent -> showBack = event.hasAnswer
                is SurveyViewModel.UiEvent.SetLoadingEvent -> isLoading = event.loading
                is SurveyViewModel.UiEvent.SetSubmittingEvent -> hasAnswer = event.submitting
                is SurveyViewModel.UiEvent.ShowErrorEvent -> errorMessage = event.message
                is SurveyViewModel.UiEvent.ShowLoadingDialog -> loadingDialogState.show()
            }
        }
    }

    val focusManager = LocalFocusManager.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // This state holds whether the soft keyboard is open or closed. It drives both the focus
    // effect below and the extra bottom padding.
    val keyboardState = keyboardAsState()

    // Drop focus once the keyboard has been closed
    LaunchedEffect(keyboardState.value) {
        // When the keyboard is dismissed with a system gesture, the text field would otherwise
        // keep focus. Clearing focus here keeps focus in step with the keyboard.
        if (keyboardState.value == Keyboard.Closed) {
            focusManager.clearFocus()
        }
    }

    // The top bar button calls the same state.onBack as system back, so both exits behave alike.
    StepperContent(
        totalSteps = totalQuestions,
        currentStep = currentQuestionIndex + 1, // questionIndex starts at 0, normalize for display
        topBar = {
            IconTextButton(
                iconRes = 2131232045,
                text = stringResource(2131820655),
                onClick = state.onBack,
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .imePadding()
            ) {
                // The var lets the keyboard case below append bottom padding before the scroll
                // modifier is added.
                var contentModifier = Modifier
                    .padding(horizontal = LocalDimens.current.paddingHorizontal)
                    .fillMaxWidth()
                if (showNextButton && keyboardState.value == Keyboard.Opened) {
                    // Keep the content clear of the bottom button while the keyboard is open
                    contentModifier = contentModifier.padding(
                        bottom = LocalDimens.current.buttonHeight + LocalDimens.current.spacingMedium
                    )
                }
                // The column scrolls so that long option lists fit. The final spacer adds room so
                // the last items can scroll above the button box drawn over the bottom.
                Column(modifier = contentModifier.verticalScroll(rememberScrollState())) {
                    Text(
                        text = currentQuestion.title,
                        color = LocalColors.current.textPrimary,
                        style = LocalTypography.current.title,
                    )
                    Spacer(Modifier.height(LocalDimens.current.spacingLarge))
                    Spacer(Modifier.weight(1f))
                    QuestionContent(
                        currentQuestion,
                        currentSurveyOptionsData,
                        isLoading,
                        state.onSelectOption,
                        state.onRemoveCustomOption,
                        state.onFetchPostalCode,
                        bringIntoViewRequester,
                    )
                    // This spacer reserves room under the question for the overlaid buttons, using
                    // the heights worked out above.
                    Spacer(
                        Modifier.height(
                            extraPaddingHorizontal + extraPaddingVertical + LocalDimens.current.spacingMedium
                        )
                    )
                }
                // The box is drawn over the bottom centre of the outer box, on top of the
                // scrolling column. The gradient fades content that passes beneath the buttons.
                // The same bringIntoViewRequester is passed to SurveyOptionsList, which can use it
                // to request this button area into view.
                Box(
                    modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    LocalColors.current.gradientStart,
                                    LocalColors.current.background.copy(alpha = 0.75f),
                                )
                            )
                        )
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .padding(bottom = LocalDimens.current.spacingMedium)
                        .align(Alignment.BottomCenter)
                ) {
                    Column {
                        // Non-radio questions move on through this button. Radio questions rely on
                        // the OnNextQuestion event instead.
                        if (showNextButton) {
                            PrimaryButton(
                                text = stringResource(2131820923),
                                onClick = state.onNextQuestion,
                                modifier = Modifier.padding(horizontal = LocalDimens.current.paddingHorizontal),
                                enabled = showBack && !hasAnswer,
                            )
                        }
                        // Postal code questions get a second button that also calls
                        // onNextQuestion, and unlike Next it is never disabled.
                        if (isPostalCode) {
                            SecondaryButton(
                                text = stringResource(2131821722),
                                onClick = state.onNextQuestion,
                                modifier = Modifier.padding(horizontal = LocalDimens.current.paddingHorizontal),
                            )
                        }
                    }
                }
            }
        },
    )

    // Error dialog
    DialogWithNone(
        state = errorDialogState,
        description = errorMessage ?: "",
        onDismiss = {
            errorDialogState.dismiss()
            errorMessage = null
        },
    )

    // The loading dialog is shown only through the ShowLoadingDialog event.
    LoadingDialog(loadingDialogState)
}

// Separate composable for question content
@Composable
fun QuestionContent(
    currentQuestion: SurveyQuestionRemote,
    currentSurveyOptionsData: SurveyAnswer,
    isLoading : Boolean,
    onSelectOption: OnSelectOptionRef,
    onRemoveCustomOption: OnRemoveCustomOptionRef,
    onFetchPostalCode: FetchPostalCodeRef,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    // A question with null options is treated as having none, so the widgets receive an empty
    // list.
    val items = currentQuestion.options.orEmpty()


    // The widget is chosen by the kind of the current answer, not by the question type. For
    // NoSelection nothing is drawn below the title.
    when (currentSurveyOptionsData) {
        is SurveyAnswer.SingleSelection -> {
            // Both callbacks pass the current question along with the option, so the receiver
            // knows which question the change belongs to.
            SurveyOptionList(
                items,
                currentSurveyOptionsData.selectedOption,
                null,
                onOptionSelected = { option ->  onSelectOption.invoke(currentQuestion, option) },
                onRemoveCustomOption = { option ->  onRemoveCustomOption.invoke(currentQuestion, option)  },
            )
        }
        is SurveyAnswer.MultipleSelection -> {
            SurveyOptionsList(
                items = items,
                selectedOptions = currentSurveyOptionsData.options,
                bringIntoViewRequester = bringIntoViewRequester,
                onOptionSelected = { option ->  onSelectOption.invoke(currentQuestion, option) },
                onRemoveCustomOption = { option ->  onRemoveCustomOption.invoke(currentQuestion, option)  },
            )
        }
        is SurveyAnswer.SliderAnswer -> {
            // The list gets only the option texts. The picked item is passed to onSelectOption
            // together with the question.
            ItemListScreen(
                items = items.map { it.text },
                selectedItem = currentSurveyOptionsData.sliderValue,
                onItemSelected = { item -> onSelectOption.invoke(currentQuestion, item) },
            )
        }
        is SurveyAnswer.OptionAnswer -> {

            // The field starts with the custom value of the selected option. It starts empty when
            // no option is selected or that option has no custom value.
            val value = currentSurveyOptionsData.selectedOption?.customValue ?: ""
            // Each callback is an action object built from the current answer, the question and
            // one of the state's callbacks. Typing, clearing and fetching each report through
            // their own object.
            PostalCodeView(
                initialCode = value,
                isLoading = isLoading,
                onCodeChanged = CharacterInputAction(currentSurveyOptionsData, onSelectOption, currentQuestion),
                onClearCode = CustomOptionAction(currentSurveyOptionsData, onSelectOption, currentQuestion),
                onFetchPostalCode = SubmitAnswerAction(onFetchPostalCode, currentQuestion, currentSurveyOptionsData),
            )
        }
        is SurveyAnswer.NoSelection -> {
        }
    }
}

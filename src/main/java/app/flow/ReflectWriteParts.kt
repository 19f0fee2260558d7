package app.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.events.Registry
import app.friendcode.dialog.rememberActionCallback
import app.friendcode.dialog.showDialog
import app.remote2.FinishReason
import app.sheet.ReflectSheetState
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

/** What the reflect conversation's sheet and menu do: choose the AI's mode, run a menu entry. */
class ReflectSheetActions(
    val onSelectAction: (CheckInAction) -> Unit,
    val onMenuAction: (Registry) -> Unit,
)

/**
 * The reflect conversation's header: the first commit's top bar (ReflectWriteScreen of ReflectWriteTopBar.kt: the
 * moods/mode pager, the settings menu, the close button); its mode opens the first commit's mode menu
 * (ActionDropdownMenu, in [PagerHost]) and a mode chosen there goes to [onSelectAction]. The menu's Delete asks first
 * (the first commit's ActionDispatcher opened a dialog for it); the other entries go to [onMenuClick] at once.
 * [onInfoClick] and [onMoodsClick] are the first commit's screen's; its top bar offers neither.
 */
@Composable
fun ReflectWriteHeader(
    pagerState: PagerState,
    moods: List<Mood>,
    modifier: Modifier = Modifier,
    reflectionType: CheckInAction,
    onCloseClick: () -> Unit,
    onInfoClick: () -> Unit,
    onMoodsClick: () -> Unit,
    onMenuClick: (Registry) -> Unit,
    onSelectAction: (CheckInAction) -> Unit = {},
) {
    val confirmDelete = rememberActionCallback()
    ReflectWriteScreen(
        pagerState = pagerState,
        moods = moods,
        modifier = modifier,
        selectedAction = reflectionType,
        onClickAction = onSelectAction,
        onClickGlobalAction = { if (it == Registry.DELETE) confirmDelete.show() else onMenuClick(it) },
        onClickBack = onCloseClick,
    )
    // Delete runs the menu's DELETE (the reflections deleted, a new first question asked); Cancel keeps them.
    showDialog(
        controller = confirmDelete,
        message = stringResource(R.string.reflect_delete_subtitle),
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.delete),
        title = stringResource(R.string.reflect_delete_title),
        onNegativeButtonClick = { confirmDelete.hide() },
        onPositiveButtonClick = { onMenuClick(Registry.DELETE) },
        onDismissRequest = { confirmDelete.hide() },
    )
}

/**
 * Page [page] of the conversation: the AI's question [page] and the reply to it. The page after the
 * last reply holds the reply field (or, while the AI answers, a progress bar); the first page also
 * offers the other modes while nothing is answered.
 */
@Composable
fun ReflectWritePage(
    page: Int,
    categories: List<MoodCategory>,
    questions: List<String>,
    prompt: String,
    entries: List<String>,
    textFieldValue: TextFieldValue,
    onTextFieldValueChange: (TextFieldValue) -> Unit,
    uiState: ReflectWriteUiState,
    moods: List<Mood>,
    suggestions: List<CheckInAction>,
    showTips: Boolean,
    recording: FinishReason?,
) {
    val italic by uiState.isItalicTextEnabled.collectAsStateWithLifecycle()
    val largeFont by uiState.isLargeFontEnabled.collectAsStateWithLifecycle()
    val colors = LocalAppColorPalette.current
    val questionStyle = if (largeFont) LocalTypography.current.headlineSmall else LocalTypography.current.title
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 96.dp, bottom = 160.dp),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacingMedium),
    ) {
        val question = questions.getOrNull(page)
        val entry = entries.getOrNull(page)
        if (question != null) {
            Text(
                text = question,
                color = colors.textPrimary,
                fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
                style = questionStyle,
            )
        }
        when {
            entry != null -> Text(text = entry, color = colors.textPrimary, style = LocalTypography.current.body)
            showTips || question == null -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            recording == FinishReason.SELF_HARM -> Text(
                text = stringResource(R.string.reflect_mental_health_note),
                color = colors.textPrimary,
                style = LocalTypography.current.body,
            )
            else -> BasicTextField(
                value = textFieldValue,
                onValueChange = onTextFieldValueChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTypography.current.body.copy(color = colors.textPrimary),
                cursorBrush = SolidColor(colors.textPrimary),
                decorationBox = { field ->
                    Box {
                        if (textFieldValue.text.isEmpty()) {
                            Text(stringResource(R.string.prompt_hint), color = colors.textPrimary.copy(alpha = 0.5f), style = LocalTypography.current.body)
                        }
                        field()
                    }
                },
            )
        }
        if (page == 0 && entries.isEmpty() && !showTips) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                suggestions.forEach { action ->
                    AssistChip(
                        onClick = { uiState.onSetAction(action) },
                        label = { Text(stringResource(action.titleRes)) },
                        leadingIcon = { Icon(painterResource(action.iconRes), contentDescription = null, modifier = Modifier.size(18.dp)) },
                    )
                }
            }
        }
    }
}

/**
 * The reply button (held while [config] is true): a tap sends the reply; it holds the first commit's
 * ReflectButtonContent (its label, and the lightbulb that hides the keyboard and, 200 ms later, sets the go-deeper
 * flag), and the flag fills the reply field with a way to start an answer in [reflectionType]'s mode.
 */
@Composable
fun AddEntryButton(
    reflectionType: CheckInAction,
    modifier: Modifier = Modifier,
    color: Color,
    onPromptClick: () -> Unit,
    onAddClick: () -> Unit,
    config: StateFlow<Boolean>,
) {
    val waiting by config.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val goDeeper = remember { mutableStateOf(false) }
    LaunchedEffect(goDeeper.value) {
        if (goDeeper.value) {
            onPromptClick()
            goDeeper.value = false
        }
    }
    Button(
        onClick = onAddClick,
        enabled = !waiting,
        modifier = modifier.height(48.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color),
    ) {
        ReflectButtonContent(scope, keyboard, goDeeper)
    }
}

/**
 * The mode menu of the first commit's screen's sheet state (shown by its onInfoClick): the first commit's
 * ActionDropdownMenu (the AI's modes, the current one checked), hung under the header; choosing one closes it. The
 * first commit's top bar opens its own (PagerHost), so this shows only when something shows [state].
 */
@Composable
fun ReflectWriteSheet(state: ReflectSheetState, modifier: Modifier?, actions: ReflectSheetActions) {
    val current = state.shownAction ?: return
    Box(
        Modifier
            .statusBarsPadding()
            .padding(LocalAppDimensions.current.horizontalPadding)
            .height(48.dp),
    ) {
        ActionDropdownMenu(
            selectedAction = current,
            modifier = modifier ?: Modifier,
            textColor = LocalAppColorPalette.current.textPrimary,
            label = stringResource(R.string.reflect_choose_mode),
            shouldDisplay = { state.isVisible },
            onClickAction = { action ->
                actions.onSelectAction(action)
                state.hide()
            },
            onDismiss = { state.hide() },
        )
    }
}

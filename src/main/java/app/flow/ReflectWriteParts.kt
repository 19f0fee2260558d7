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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.events.Registry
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
 * The reflect conversation's header: a two-page pager (the check-in's moods, then the AI's mode,
 * which opens the mode sheet), the menu (settings button) and the close button.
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
) {
    val scope = rememberCoroutineScope()
    val showMenu = remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalAppDimensions.current.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            if (page == 0) {
                Text(
                    text = moods.joinToString { it.name },
                    modifier = Modifier.clickable {
                        onMoodsClick()
                        scope.launch { pagerState.animateScrollToPage(1) }
                    },
                    color = LocalAppColorPalette.current.textPrimary,
                    style = LocalTypography.current.title,
                )
            } else {
                Row(
                    modifier = Modifier.clickable(onClick = onInfoClick),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painterResource(reflectionType.iconRes), contentDescription = null, tint = LocalAppColorPalette.current.textPrimary)
                    Text(
                        text = stringResource(reflectionType.titleRes),
                        color = LocalAppColorPalette.current.textPrimary,
                        style = LocalTypography.current.title,
                    )
                    Icon(painterResource(R.drawable.ic_chevron_down), contentDescription = null, tint = LocalAppColorPalette.current.textPrimary)
                }
            }
        }
        Box {
            IconTextButton(R.drawable.ic_settings, onClick = { showMenu.value = true })
            ActionMenuWrapper(
                null,
                { showMenu.value },
                {
                    showMenu.value = false
                    onMenuClick(it)
                },
                { showMenu.value = false },
            )
        }
        IconTextButton(R.drawable.ic_close_dialog, onClick = onCloseClick)
    }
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

/** The lightbulb (fills the reply field with a way to start) and the reply button, held while [config] is true. */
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
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        IconTextButton(R.drawable.ic_go_deeper, contentDescription = stringResource(reflectionType.titleRes), tint = color, onClick = onPromptClick)
        Spacer(Modifier.size(8.dp))
        Button(
            onClick = onAddClick,
            enabled = !waiting,
            modifier = Modifier.weight(1f).height(48.dp),
            colors = ButtonDefaults.buttonColors(containerColor = color),
        ) {
            Text(stringResource(R.string.reflect_add_entry))
        }
    }
}

/** The mode sheet: the AI's modes, the current one checked; choosing one closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReflectWriteSheet(state: ReflectSheetState, modifier: Modifier?, actions: ReflectSheetActions) {
    val current = state.shownAction ?: return
    ModalBottomSheet(onDismissRequest = { state.hide() }, modifier = modifier ?: Modifier) {
        Column(Modifier.padding(LocalAppDimensions.current.horizontalPadding)) {
            Text(stringResource(R.string.reflect_choose_mode), style = LocalTypography.current.title)
            CheckInAction.entries.forEach { action ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            actions.onSelectAction(action)
                            state.hide()
                        }
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painterResource(action.iconRes), contentDescription = null)
                    Text(stringResource(action.titleRes), modifier = Modifier.weight(1f), style = LocalTypography.current.body)
                    if (action == current) Icon(painterResource(R.drawable.ic_check), contentDescription = null)
                }
            }
        }
    }
}

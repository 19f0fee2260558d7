/*
 * Renders the screen where the user writes up to five reflection entries, driven by the flows and
 * callbacks of a ReflectWriteUiState. ReflectWriteContent collects every flow and keeps the text
 * being typed in a local TextFieldValue. That text reaches uiState only through the done and add
 * callbacks. A Box stacks a header over either a pager of entry pages or, once savedText is
 * non-null, that saved text, and draws a bottom bar of actions and a footer link over both.
 * ReflectWriteScreen binds the content to a Hilt view model and hands the NavController to
 * handleNavigation.
 */
package app.flow

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.buttons.PrimaryButton
import app.expandabletext.HyperLinkText
import app.mood.blendedMoodColor
import app.zalbenor.accentColor as toColor
import app.navigation.handleNavigation
import app.sheet.rememberReflectSheetState
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography
import app.theme.MoodPalette
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

/**
 * Shared by the footer's plain text and its link text so both render at the same size.
 */
val FooterFontSize = 12.sp

@Composable
fun ReflectWriteContent(uiState: ReflectWriteUiState) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state, and every emitted value recomposes this function.
    val moods by uiState.moods.collectAsStateWithLifecycle()
    val questions by uiState.questions.collectAsStateWithLifecycle()
    val entries by uiState.entries.collectAsStateWithLifecycle()
    val prompt by uiState.prompt.collectAsStateWithLifecycle()
    val savedText by uiState.savedText.collectAsStateWithLifecycle()
    val reflectionType by uiState.reflectionType.collectAsStateWithLifecycle()
    val recording by uiState.recording.collectAsStateWithLifecycle()
    val suggestions by uiState.suggestions.collectAsStateWithLifecycle()
    val showTips by uiState.showTips.collectAsStateWithLifecycle()
    val text by uiState.text.collectAsStateWithLifecycle()
    // Keyed on text, so each new value from uiState.text throws away local edits and puts the
    // caret at the end; and on the entries, so a reply sent leaves the field.
    var textFieldValue by remember(text, entries.size) {
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    // The header has two fixed pages, and the effect below moves it to the second page once any
    // entry exists.
    val headerPagerState = rememberPagerState(pageCount = { 2 })
    // These derived values are recomputed only when the moods list changes.
    val backgroundColor = remember(moods) { blendedMoodColor(moods) }
    // Uses the first mood's category color, or the palette default when moods is empty.
    val accentColor = remember(moods) {
        moods.map { it.moodCategory.toColor() }.firstOrNull() ?: MoodPalette.defaultColor
    }
    val categories = remember(moods) { moods.map { it.moodCategory } }
    // Entries are capped at five: at five entries this is false and the add button below
    // disappears.
    val canAddEntry = remember(entries) { entries.size < 5 }
    val sheetState = rememberReflectSheetState()
    val focusManager = LocalFocusManager.current
    // One page per entry plus one extra page; for example, three entries give four pages. The
    // lambda reads entries.size each time it is called, so the page count follows the list.
    val entriesPagerState = rememberPagerState(pageCount = { entries.size + 1 })

    // Move to the newest entry page and, once entries exist, to the second header page.
    LaunchedEffect(entries.size) {
        // Keyed on entries.size, so this runs on first composition and again whenever the entry
        // count changes.
        entriesPagerState.animateScrollToPage(entries.size + 1)
        if (entries.isNotEmpty()) {
            headerPagerState.animateScrollToPage(1)
        }
    }

    // statusBarsPadding and imePadding keep the card below the status bar and above the keyboard,
    // and only the top corners are rounded.
    Card(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().imePadding(),
        shape = RoundedCornerShape(
            topStart = LocalDimens.current.cornerRadius,
            topEnd = LocalDimens.current.cornerRadius,
        ),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
    ) {
        Box {
            // zIndex 1 draws the header over the pager, and its gradient shifts to
            // MoodPalette.fadeColor over its last tenth. The info click notifies uiState and then
            // shows the sheet for the current reflection type. The moods click clears focus before
            // notifying uiState.
            ReflectWriteHeader(
                pagerState = headerPagerState,
                moods = moods,
                modifier = Modifier
                    .drawBehind {
                        drawRect(
                            brush = Brush.verticalGradient(
                                0.9f to backgroundColor,
                                1f to MoodPalette.fadeColor,
                            )
                        )
                    }
                    .zIndex(1f),
                reflectionType = reflectionType,
                onCloseClick = { uiState.onCloseClick() },
                onInfoClick = {
                    uiState.onInfoClick()
                    sheetState.show(reflectionType)
                },
                onMoodsClick = {
                    focusManager.clearFocus()
                    uiState.onMoodsClick()
                },
                onMenuClick = uiState.sheet.onMenuAction,
                onSelectAction = uiState.sheet.onSelectAction,
            )
            // A non-null savedText replaces the editable pager with read-only text.
            if (savedText == null) {
                // Every page gets the same textFieldValue and setter, so an edit on any page
                // updates the one local value that the done and add actions read.
                HorizontalPager(
                    state = entriesPagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = LocalDimens.current.horizontalPadding)
                        .zIndex(0f),
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    ReflectWritePage(
                        page = page,
                        categories = categories,
                        questions = questions,
                        prompt = prompt,
                        entries = entries,
                        textFieldValue = textFieldValue,
                        onTextFieldValueChange = { textFieldValue = it },
                        uiState = uiState,
                        moods = moods,
                        suggestions = suggestions,
                        showTips = showTips,
                        recording = recording,
                    )
                }
            } else {
                // zIndex 0 keeps the header drawn above this text, as it does for the pager.
                Text(
                    text = savedText ?: "",
                    modifier = Modifier
                        .padding(horizontal = LocalDimens.current.horizontalPadding)
                        .padding(top = LocalDimens.current.spacingLarge)
                        .fillMaxSize()
                        .zIndex(0f),
                    style = LocalTypography.current.body,
                )
            }
            // Aligned to the bottom of the Box and composed after the content, so it overlays the
            // pager. Its background shifts from MoodPalette.fadeColor to the mood background over
            // its top fifth.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            0f to MoodPalette.fadeColor,
                            0.2f to backgroundColor,
                        )
                    )
            ) {
                Spacer(Modifier.height(LocalDimens.current.spacingMedium))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalDimens.current.horizontalPadding,
                            vertical = LocalDimens.current.spacingMedium,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Enabled only once at least one entry exists. A click clears focus, then
                    // passes the text still in the field to onDoneClick.
                    PrimaryButton(
                        stringResource(2131821549),
                        entries.isNotEmpty(),
                        Modifier.weight(1f).animateContentSize(),
                        onClick = {
                            focusManager.clearFocus()
                            uiState.onDoneClick(textFieldValue.text)
                        },
                    )
                    // Hidden at five entries or while recording is non-null. The prompt action
                    // fills the field with the prompt and puts the caret at its end. The add
                    // action sends the current text, and the remember key on entries.size then
                    // rebuilds the field from text.
                    if (canAddEntry && recording == null) {
                        AddEntryButton(
                            reflectionType = reflectionType,
                            modifier = Modifier.weight(1f),
                            color = accentColor,
                            onPromptClick = {
                                textFieldValue = TextFieldValue(prompt, TextRange(prompt.length))
                            },
                            onAddClick = { uiState.onAddEntry(textFieldValue.text) },
                            config = uiState.recordingConfig,
                        )
                    }
                }
                val typography = LocalTypography.current
                // The phrase from the second string resource becomes a link tagged mental_health,
                // and link clicks are forwarded to uiState.onLinkClick.
                HyperLinkText(
                    fullText = stringResource(2131821556),
                    hyperLinks = mapOf(stringResource(2131821557) to "mental_health"),
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.caption.copy(
                        fontSize = FooterFontSize,
                        textAlign = TextAlign.Center,
                    ),
                    linkStyle = LocalTypography.current.caption.copy(
                        color = LocalColors.current.link,
                        fontSize = FooterFontSize,
                    ),
                    onClick = { uiState.onLinkClick(it) },
                )
                Spacer(Modifier.height(LocalDimens.current.spacingMedium))
            }
        }
    }
    // Composed outside the Card. It shares sheetState with the header's info click, which shows
    // it.
    ReflectWriteSheet(sheetState, null, uiState.sheet)
}

@Composable
fun ReflectWriteScreen(
    navController: NavController,
    viewModel: ReflectWriteViewModel = hiltViewModel(),
) {
    // Passes the view model's uiState object whole; the content collects its flows itself.
    ReflectWriteContent(uiState = viewModel.uiState)
    // Runs after the content in each composition of this function and gives the view model's
    // navigation handling the NavController.
    viewModel.handleNavigation(navController)
}

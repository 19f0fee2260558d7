/*
 * Builds the two-page screen for creating a quote: the first page holds the quote text and the
 * second holds the author, on a gradient card. The state holder's quote and author flows seed the
 * local field states. Page changes move keyboard focus between the two fields. A shared back
 * action steps back a page or leaves the screen. The trailing button steps forward and, on the
 * last page, saves the quote.
 */
package app.quotes2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.MoodPalette
import app.navigation.handleNavigation
import app.quotes.nav.QuoteCardBackground
import app.quotes.nav.QuoteCategoryIds
import app.ui.buttons.IconTextButton
import app.compat.insets.CreateQuoteDismissValue
import app.compat.insets.rememberSwipeDismissState

val LargeFontSize = 50.sp
val SmallFontSize = 15.sp
/**
 * Sizes of the round next/save button and its icon.
 */
val NextIconSize = 35.dp
val NextButtonSize = 60.dp
val AccentColor = Color(0xFFFF99CC)

/**
 * Renders the form from uiState and keeps the text, author field and focus in step with the pager.
 * Saving and leaving are handed to uiState's callbacks.
 */
@Composable
internal fun CreateQuoteContent(uiState: CreateQuoteUiState) {
    val keyboard = LocalFocusManager.current
    // Watched below so that dismissing the keyboard also clears focus.
    val dismissValue by rememberSwipeDismissState()
    // две страницы: текст цитаты и автор
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()
    val quoteFocusRequester = remember { FocusRequester() }
    val authorFocusRequester = remember { FocusRequester() }

    val quote by uiState.quote.collectAsStateWithLifecycle()
    val author by uiState.author.collectAsStateWithLifecycle()

    // Local copy of the quote text shown in the field; it is written from uiState's quote here and
    // in the settled-page effect.
    var text by remember { mutableStateOf("") }
    // TextFieldValue rather than String so the cursor position can be set along with the text.
    var authorField by remember { mutableStateOf(TextFieldValue()) }

    // текст цитаты из саммари пишем в текстовое поле
    LaunchedEffect(quote) {
        // Only seeds an empty field, so a later quote emission does not replace text already
        // present.
        if (text.isBlank()) {
            text = quote
        }
    }

    // автора пишем в поле ввода, курсор ставим в конец строки
    LaunchedEffect(author) {
        // A blank author is ignored, so the field keeps its last value. For "Ann" the selection
        // becomes TextRange(3, 3), a collapsed cursor after the last letter.
        if (!author.isBlank()) {
            authorField = authorField.copy(
                text = author,
                selection = TextRange(author.length, author.length)
            )
        }
    }

    // Remembered without keys, so the gradient is picked once; with no category it falls back to
    // RoseBrush.
    val gradient = remember { QuoteCategoryIds.category?.gradient ?: MoodPalette.RoseBrush }

    // дальше можно идти, если на первой странице есть текст, или со второй страницы
    val canProceed = remember(pagerState.currentPage, quote) {
        (pagerState.currentPage == 0 && !quote.isBlank()) || pagerState.currentPage > 0
    }

    // Shared by the system back gesture and the top button, so both behave the same: on page 1 it
    // animates to page 0, and on page 0 it calls onNavBack.
    val onBack: () -> Unit = {
        if (pagerState.canScrollBackward) {
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
        } else {
            uiState.onNavBack()
        }
    }

    // если клавиатуру закрыли, снимаем фокус с текстового поля
    LaunchedEffect(dismissValue) {
        // clearFocus(false) does not force focus off a field that refuses to release it.
        if (dismissValue == CreateQuoteDismissValue.Dismissed) {
            keyboard.clearFocus(false)
        }
    }

    // во время прокрутки страниц освобождаем фокус полей ввода
    LaunchedEffect(pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress) {
            // Any exception from freeFocus is swallowed, so a failed release does not break the
            // scroll.
            runCatching {
                quoteFocusRequester.freeFocus()
                authorFocusRequester.freeFocus()
            }
        }
    }

    // после смены страницы ставим фокус в её поле ввода
    LaunchedEffect(pagerState.settledPage) {
        // Runs on first composition and after every settle. It first resets text to the latest
        // quote. The 100 ms delay comes before requestFocus on the settled page's field.
        // runCatching swallows exceptions from the whole block.
        runCatching {
            text = quote
            delay(100L)
            if (pagerState.settledPage == 0) {
                quoteFocusRequester.requestFocus()
            } else {
                authorFocusRequester.requestFocus()
            }
        }
    }

    // Intercepts system back while this content is composed.
    BackHandler(onBack = onBack)

    QuoteCardBackground(
        gradient = gradient,
        modifier = Modifier
            .statusBarsPadding()
            .clip(
                RoundedCornerShape(
                    topStart = LocalAppDimensions.current.cornerRadius,
                    topEnd = LocalAppDimensions.current.cornerRadius
                )
            ),
        0.2f,
    ) {
        // imePadding lifts the column, including the bottom button, above the keyboard.
        Column(Modifier.height(maxHeight).imePadding()) {
            // The icon follows the same canScrollBackward test as onBack, so it matches what a tap
            // will do.
            IconTextButton(
                modifier = Modifier.padding(LocalAppDimensions.current.paddingSmall),
                iconRes = if (pagerState.canScrollBackward) 2131232045 else 2131232083,
                contentDescription = stringResource(2131820891),
                tint = LocalAppColorPalette.current.primary,
                iconSize = LocalAppDimensions.current.iconSize,
                onClick = onBack,
            )

            // Swiping is disabled while the quote is blank. A threshold of 0.1f lets a drag past a
            // tenth of a page settle on the neighbouring page.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                flingBehavior = PagerDefaults.flingBehavior(state = pagerState, snapPositionalThreshold = 0.1f),
                userScrollEnabled = !quote.isBlank(),
            ) { page ->
                CreateQuotePage(
                    page = page,
                    quoteFocusRequester = quoteFocusRequester,
                    text = text,
                    onTextChange = { text = it },
                    uiState = uiState,
                    authorFocusRequester = authorFocusRequester,
                    authorField = authorField,
                    onAuthorFieldChange = { authorField = it },
                    author = author,
                )
            }

            // The bottom-right button is enabled by canProceed and drawn at half alpha when
            // disabled.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconTextButton(
                    2131232124,
                    Modifier
                        .padding(LocalAppDimensions.current.paddingMedium)
                        .size(NextButtonSize),
                    canProceed,
                    stringResource(2131821493),
                    IconButtonDefaults.iconButtonColors(
                        containerColor = LocalAppColorPalette.current.primary,
                        disabledContainerColor = LocalAppColorPalette.current.primary.copy(alpha = 0.5f)
                    ),
                    LocalAppColorPalette.current.onPrimary,
                    NextIconSize,
                ) {
                    // On page 0 it advances to the author page, and on the last page it calls
                    // onSaveQuote.
                    if (pagerState.canScrollForward) {
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    } else {
                        uiState.onSaveQuote()
                    }
                }
            }
        }
    }
}


/**
 * Entry point that takes the view model from Hilt, renders its formState and then hands the model
 * and nav controller to handleNavigation.
 */
@Composable
fun CreateQuoteScreen(navController: NavHostController, model: CreateQuoteViewModel = hiltViewModel()) {
    val uiState = model.formState

    CreateQuoteContent(uiState)

    // обработка навигации
    handleNavigation(model, navController)
}

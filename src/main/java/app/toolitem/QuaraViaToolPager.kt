/*
 * Lays out a tool's creation flow as a horizontal pager under a top bar holding only a back arrow.
 * Page index 0 is drawn here as an intro column. Every other index goes to the caller's content
 * lambda, along with a modifier carrying the scaffold's top padding and the same buttonOne
 * callback. Swiping is disabled and pages are keyed by index, so the page only moves when code
 * drives the shared PagerState.
 */
package app.toolitem

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.screens.toolbox.HomeTool
import app.theme.AppTheme
import app.ui.buttons.Button
import org.lanmenia.telviren.R

/**
 * A Best Self tool's creation pager. Page 0 is the tool's intro (its picture, intro title and text and
 * a start button, buttonOne); the other pages are the caller's content (page, modifier with the top
 * bar's padding, the start action). Back goes one page back, and leaves from the intro or, when
 * editing, at once. Pages change through the steps' buttons only (a step checks its input first).
 */
@Composable
fun QuaraViaPager(
    toolItem: HomeTool.QuaraViaTool,
    navBack: () -> Unit,
    isEdit: Boolean,
    animatedVisibilityScope: AnimatedContentScope,
    origin: SelectionState,
    pager: PagerState,
    buttonOne: () -> Unit,
    content: @Composable PagerScope.(Int, Modifier, () -> Unit) -> Unit,
) {
    // rememberCoroutineScope ties this scope to the composition, so anything launched from it is
    // cancelled once the pager leaves the screen.
    val scope = rememberCoroutineScope()
    // One back action serves both the system back gesture and the top-bar arrow, so the two always
    // behave alike.
    val backAction = BackActionHandler(isEdit, navBack, scope, pager)
    // The lambda turns the invokable back action into the plain () -> Unit that BackHandler and
    // IconButton take.
    val onBack: () -> Unit = { backAction() }
    // While this composable is composed, BackHandler intercepts the system back press instead of
    // letting it pop the destination directly.
    BackHandler(onBack = onBack)
    Scaffold(
        containerColor = AppTheme.colors.background,
        topBar = {
            IconButton(onClick = onBack, modifier = Modifier.padding(AppTheme.dimens.smallSpacing)) {
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = AppTheme.colors.textPrimary)
            }
        },
    ) { paddingValues ->
        HorizontalPager(state = pager, userScrollEnabled = false, key = { it }) { page ->
            if (page == 0) {
                // The intro applies all of the scaffold's padding plus the screen's horizontal
                // padding, and centres its items with even spacing.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = AppTheme.dimens.screenHorizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
                ) {
                    // introThumbnails may be empty; firstOrNull then falls back to the main
                    // thumbnail. The picture is decorative and cropped to a full-width square.
                    Image(
                        painter = painterResource(toolItem.introThumbnails.firstOrNull() ?: toolItem.thumbnail),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                    )
                    Text(
                        text = toolItem.introTitle,
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title,
                    )
                    Text(
                        text = toolItem.introDescription,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )
                    // The intro button calls the same buttonOne that content pages receive, so one
                    // callback advances from every page.
                    Button(text = stringResource(R.string.continue_label), onClick = buttonOne, modifier = Modifier.fillMaxWidth())
                }
            } else {
                // page is the pager index, so the first content page receives 1. Only the top
                // padding is passed; side and bottom insets are left to the caller.
                content(page, Modifier.padding(top = paddingValues.calculateTopPadding()), buttonOne)
            }
        }
    }
}

/*
 * Shows a searchable, color-filterable list of moods and passes the user's taps back through
 * callbacks on LorraNixUiState. LorraNixScreen gives the view model's uiState to
 * LorraNixScreenContent, then calls handleNavigation with that same view model and the nav
 * controller. The content collects the search text, the selected filter and the mood list from
 * uiState flows. It also runs two effects that drop focus and hide the keyboard while the list
 * scrolls or after the keyboard closes. MoodItem draws each row, so any tap on a row goes back to
 * uiState.onClickMood.
 */
package app.lorranix

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.data.converter.ColorFilter
import app.keyboard.KeyboardState
import keyboard.keyboardAsState
import app.telviren.ui.SearchBar
import androidx.navigation.NavController

// ─── Constants ───────────────────────────────────────────────────────

val EDGE_PADDING = 36.dp

/**
 * MoodItem uses this as the minimum height of each mood row, and EDGE_PADDING as the width and
 * height of the mood icon.
 */
val BOTTOM_SPACING = 68.dp

@Composable
fun LorraNixScreen(navController: NavController, model: LorraNixViewModel) {
    // The model passed in is used as is. Content is composed first, then handleNavigation receives
    // this same instance.
    val lorraNixViewModel: LorraNixViewModel = model
    LorraNixScreenContent(lorraNixViewModel.uiState)
    handleNavigation(lorraNixViewModel, navController)
}

/**
 * Reads state only from uiState and sends every user action back through uiState's lambdas, so
 * this can be composed without a view model.
 */
@Composable
fun LorraNixScreenContent(uiState: LorraNixUiState) {
    // collectAsStateWithLifecycle stops collecting when the lifecycle is below STARTED and resumes
    // from the flow's latest value.
    val searchValue by uiState.searchValue.collectAsStateWithLifecycle()
    val itemSelected by uiState.selectedCategory.collectAsStateWithLifecycle()
    val moods by uiState.moodList.collectAsStateWithLifecycle()
    // This state is shared by the scroll effect below and the LazyColumn. Without it the effect
    // would never see a scroll.
    val listState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val keyboardState by keyboardAsState()

    // Drop focus and hide the keyboard once the list starts scrolling
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect is keyed on the scroll flag, so it restarts on every change. The snapshotFlow
        // emits the current value first, and the filter keeps only true. Each time a scroll
        // starts, the focus is cleared once.
        snapshotFlow { listState.isScrollInProgress }
            .filter { it }
            .onEach {
                // force = false asks for a normal, non-forced focus clear.
                focusManager.clearFocus(false)
                // The controller can be null when no software keyboard controller is available, so
                // the hide call is skipped in that case.
                keyboardController?.hide()
            }
            .launchIn(this)
    }

    // Drop focus when the keyboard gets closed
    LaunchedEffect(keyboardState) {
        // The effect reruns on every keyboard state change but only acts on Closed. Opening the
        // keyboard leaves focus alone.
        if (keyboardState == KeyboardState.Closed) {
            focusManager.clearFocus(false)
        }
    }

    val colors = LocalAppColorPalette.current
    // In the top bar, onDone calls uiState.onBack and each text change goes to uiState.onSearch.
    // CREATE_CHECK_IN shows the thinking-smiley icon, and every other search type shows the logo.
    Scaffold(
        modifier = Modifier
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxWidth(),
        topBar = {
            var searchModifier: Modifier = Modifier
            if (uiState.searchType == ContentType.ADD_SECOND_MOOD) {
                // Only ADD_SECOND_MOOD gets a background with rounded top corners. Every other
                // type keeps a bare Modifier, so only the padding applies.
                val cornerRadius = LocalAppDimensions.current.cornerRadius
                // The background comes before the padding in the chain, so it also fills the
                // padded area around the search bar.
                searchModifier = searchModifier.background(
                    LocalAppColorPalette.current.background,
                    RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                )
            }
            SearchBar(
                searchValue = searchValue,
                placeholder = stringResource(R.string.search),
                modifier = searchModifier
                    .padding(top = LocalAppDimensions.current.spacing)
                    .padding(horizontal = LocalAppDimensions.current.innerSpacing),
                icon = if (uiState.searchType == ContentType.CREATE_CHECK_IN)
                    R.drawable.ic_smiley_thinking else R.drawable.ic_logo,
                onDone = uiState.onBack,
                onValueChange = uiState.onSearch
            )
        },
        containerColor = colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(LocalAppColorPalette.current.background)
                .fillMaxSize()
        ) {
            // Row of filter chips, spaced by innerSpacing. Chips are laid out side by side and
            // never wrap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimensions.current.spacing)
                    .padding(top = LocalAppDimensions.current.innerSpacing),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.innerSpacing)
            ) {
                // Four fixed filters in this order. return@forEach only skips a filter whose
                // category is null and moves on to the next one. For example, if GREEN had no
                // category, three chips would be drawn.
                listOf(ColorFilter.YELLOW, ColorFilter.GREEN, ColorFilter.BLUE, ColorFilter.RED).forEach { item ->
                    val category = item.category ?: return@forEach

                    // Equality with the collected selection means at most one chip is highlighted,
                    // unless the list held the same filter twice.
                    val isSelected = itemSelected == item
                    val label = stringResource(item.labelRes)
                    val style = LocalTypography.current.monoLabel
                    // A selected chip is filled with the category gradient and uses the background
                    // color for its text. An unselected chip has only an accent-colored outline
                    // and uses accent-colored text.
                    val textColor = if (isSelected) LocalAppColorPalette.current.background
                        else category.accentColor
                    val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
                    val chipModifier = if (isSelected)
                        Modifier.background(Brush.horizontalGradient(category.colors), CircleShape)
                    else
                        Modifier.border(
                            LocalAppDimensions.current.borderWidth,
                            category.accentColor,
                            CircleShape
                        )

                    // clickable comes before the padding in the chain, so the whole padded pill is
                    // the touch target. Each tap passes the chip's filter to
                    // mutateSelectedCategory.
                    Text(
                        text = label,
                        modifier = chipModifier
                            .clickable { uiState.mutateSelectedCategory(item) }
                            .padding(LocalAppDimensions.current.spacing),
                        color = textColor,
                        fontWeight = fontWeight,
                        style = style
                    )
                }
            }

            // Passing listState is what lets the scroll effect above react to this list.
            LazyColumn(
                modifier = Modifier
                    .padding(top = LocalAppDimensions.current.spacing)
                    .fillMaxWidth(),
                state = listState
            ) {
                // No key is given, so items are tracked by position in the moods list.
                items(moods) { mood ->
                    MoodItem(mood = mood, modifiers = Modifier, handler = uiState.onClickMood)
                }
            }
        }
    }
}

/**
 * The click handler is set before the caller's modifiers are chained with then, so the clickable
 * area wraps whatever those modifiers add. The screen passes an empty Modifier.
 */
@Composable
fun MoodItem(mood: Mood, modifiers: Modifier, handler: (Mood) -> Unit) {
    Column(
        modifier = Modifier.clickable { handler.invoke(mood) }.then(modifiers)
    ) {
        // The row is at least BOTTOM_SPACING (68dp) tall and grows if the description wraps. Icon
        // and texts stay vertically centered.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = BOTTOM_SPACING),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // name text next to it.
            Image(
                painter = painterResource(mood.stillDrawableRes()),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = LocalAppDimensions.current.spacing)
                    .size(EDGE_PADDING)
            )
            // The name and description each have weight 0.5, so they split the width left after
            // the icon equally. For example, a 360dp row minus a 36dp icon and its end spacing
            // leaves two equal halves.
            Text(
                text = mood.capitalizedName,
                modifier = Modifier
                    .weight(0.5f)
                    .padding(end = LocalAppDimensions.current.spacing),
                color = LocalAppColorPalette.current.onSurface,
                style = LocalTypography.current.displaySmall
            )
            Text(
                text = mood.description,
                modifier = Modifier
                    .padding(vertical = LocalAppDimensions.current.spacing)
                    .weight(0.5f),
                color = LocalAppColorPalette.current.secondary,
                style = LocalTypography.current.captionSmall
            )
        }

        // A divider is drawn under every item, including the last one in the list.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = LocalAppDimensions.current.borderWidth,
            color = LocalAppColorPalette.current.outline
        )
    }
}

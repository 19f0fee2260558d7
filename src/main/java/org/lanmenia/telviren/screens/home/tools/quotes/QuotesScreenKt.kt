/*
 * Shows quotes in a horizontal pager whose pages repeat the category list, so that swiping moves
 * from one category to the next. The current page is written back to the UI state as the selected
 * category. A navigation event scrolls the pager to a given category. The share and favorite
 * buttons, and an invisible share card, all act on the quote that quotesForSelectedCategory holds
 * for the selected category. That map is handed to the pager content. An instructions dialog opens
 * after a delayed event or from the info button, and a second dialog appears when storage
 * permission is refused.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import android.graphics.Picture
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.ui.buttons.IconTextButton as DrawableIconButton
import app.friendcode.dialog.rememberActionCallback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.share.clickableComposed as clickableNoRipple
import modifiers.drawToPicture
import app.navigation.handleNavigation
import app.screens.toolbox.HomeTool
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import app.friendcode.dialog.showDialog
import app.util.events.EventEffect
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.quotes.nav.QuoteCategory
import quotecontent.QuoteShareCard
import app.theme.LocalAppDimensions
import app.theme.LocalAppColorPalette as LocalMoodColors
import app.theme.LocalSharedTransitionScope
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey

/**
 * Gap between neighbouring pager pages.
 */
val PageSpacing = 60.dp

/**
 * Gets the view model from Hilt and draws the content with the ambient shared transition scope as
 * receiver. It then passes the model and the NavController to handleNavigation.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun QuotesScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    model: QuotesViewModel = hiltViewModel()
) {
    // QuotesScreenContent is an extension on SharedTransitionScope, so it can only be called
    // inside this with block.
    with(LocalSharedTransitionScope.current) {
        QuotesScreenContent(model.uiState, animatedContentScope)
    }

    handleNavigation(model, navController)
}

/**
 * Collects the UI state's flows, keeps the pager in step with the selected category and builds the
 * scaffold with the pager, its controls, the dialogs and the hidden share card.
 */
@OptIn(
    ExperimentalSharedTransitionApi::class,
    ExperimentalMaterial3Api::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun SharedTransitionScope.QuotesScreenContent(
    uiState: QuotesUiState,
    animatedContentScope: AnimatedContentScope
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val quotes = uiState.quotes.collectAsStateWithLifecycle()
    val categories = uiState.categories.collectAsStateWithLifecycle()
    val favorites = uiState.bookMarks.collectAsStateWithLifecycle()
    // Reading value here makes the selected category part of this composition, so the buttons and
    // share card follow it.
    val selectedCategoryWithIndex = uiState.categoryWithIndex.collectAsStateWithLifecycle().value
    val selectedCategory = selectedCategoryWithIndex?.category
    val navigationState = uiState.quotesStateStream.collectAsStateWithLifecycle()
    val loading = uiState.shouldDisplayOfflineScreen.collectAsStateWithLifecycle()
    val sharedQuote = uiState.navQuote.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and owner, so recompositions reuse the same lifecycle-bound flow.
    val lifecycleEvents = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Page count is fixed at 1000, whatever the number of categories; a page maps to a category by
    // page modulo category count.
    val pagerState = rememberPagerState { 1000 }
    // Stops the jump to the middle from running again once the categories have loaded.
    val initialPageSet = remember { mutableStateOf(false) }

    // Pages repeat the categories; start near the middle so the user can scroll both ways
    val totalCategories = remember(categories.value) {
        // The launch runs only when categories are present and the first jump has not yet
        // happened; later list changes just recompute the count.
        if (categories.value.isNotEmpty() && !initialPageSet.value) {
            scope.launch {
                val size = categories.value.size
                // Integer division rounds down to the largest multiple of size not above 500, so
                // the start page maps to category 0; with 3 categories, 500 / 3 * 3 = 498 and 498
                // % 3 = 0.
                pagerState.scrollToPage(500 / size.coerceAtLeast(1) * size)
                initialPageSet.value = true
            }
        }
        // At least 1, so the modulo below never divides by zero while the list is empty.
        categories.value.size.coerceAtLeast(1)
    }

    val quotesForSelectedCategory = remember { mutableStateMapOf<QuoteCategory, HomeTool.QuoteTool>() }
    val categoryPagerStates = remember { mutableStateMapOf<QuoteCategory, PagerState>() }
    val expanded = remember { mutableStateOf(false) }
    val titleVisible = remember { mutableStateOf(true) }
    val showInstructionsMenu = remember { mutableStateOf(false) }
    val showInstructions = rememberActionCallback()
    val sharePictureState = remember { Picture() }
    val callBack = rememberActionCallback()
    // If the user refuses the permission, the callBack dialog below is shown.
    val permissionState = rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE") { granted ->
        if (!granted) {
            callBack.show()
        }
    }

    // Maps each settled page to its category and reports both; with 3 categories, page 500 gives
    // 500 % 3 = 2, the third category. When the list is empty, getOrNull(0) is null and nothing is
    // reported.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow { pagerState.currentPage }
            .onEach { page ->
                categories.value.getOrNull(page % totalCategories)?.let { category ->
                    uiState.mutateCategoryWithIndex(category, page)
                }
            }
            .launchIn(this)
    }

    // Started once; collectLatest cancels a pending delay when a newer event arrives, so only the
    // latest DisplayInstructions opens the dialog.
    LaunchedEffect(Unit) {
        lifecycleEvents.collectLatest { event ->
            // initial delay so the enter transition stays smooth
            if (event is QuotesViewModel.UiEvent.DisplayInstructions) {
                delay(1000)
                showInstructions.show()
            }
        }
    }

    // The controls get a faint 10% tint of onBackground while the pager scrolls, and fade back to
    // transparent when it stops.
    val controlsBackground = animateColorAsState(
        if (pagerState.isScrollInProgress) {
            LocalMoodColors.current.onBackground.copy(alpha = 0.1f)
        } else {
            LocalMoodColors.current.onBackground.copy(alpha = 0.0f)
        },
        label = "Background color for controls"
    )

    // Looks up the target category by id; -1 means it is not in the list and the pager stays put.
    // With 4 categories and index 2, the page is 500 / 4 * 4 + 2 = 502, and 502 % 4 = 2. The page
    // change then updates the selection through the effect above.
    EventEffect(navigationState.value.quotesNavEvent, navigationState.value.onConsumedQuotesNavEvent) { quoteNav ->
        val index = categories.value.indexOfFirst { it.categoryId == quoteNav.categoryId }
        if (index != -1) {
            pagerState.scrollToPage(500 / totalCategories.coerceAtLeast(1) * totalCategories + index)
        }
    }

    // Instructions dialog, opened by the delayed event or by the info button.
    showDialog(
        controller = showInstructions,
        message = stringResource(2131821838),
        description = { Text(stringResource(2131821836), color = LocalMoodColors.current.textPrimary) },
        positiveButtonText = stringResource(R.string.close),
        onPositiveButtonClick = showInstructions::dismiss,
        onDismissRequest = showInstructions::dismiss,
    )

    // Exactly one of the two sharedElement calls applies: the generic quotes key when navQuoteId
    // is blank, and a container key built from that id otherwise.
    var modifier: Modifier = Modifier
    val title = uiState.navQuoteId
    if (title.isBlank()) {
        modifier = modifier.sharedElement(rememberSharedContentState(ToolTheme.QUOTES), animatedContentScope)
    }
    modifier = if (!title.isBlank()) {
        modifier.sharedElement(
            rememberSharedContentState(ToolSharedKey(title, ContentRole.CONTAINER, ContentTrackingSection.TOOLBOX)),
            animatedContentScope
        )
    } else {
        modifier
    }
    // The size comes after the shared element, so the whole screen takes part in the transition.
    modifier = modifier.fillMaxSize()

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    QuoteContent(controlsBackground, uiState, selectedCategory, expanded)
                },
                navigationIcon = {
                    QuoteIcon(controlsBackground, uiState)
                },
                actions = {
                    QuotesTopBar(
                        selectedCategory, controlsBackground, showInstructionsMenu, titleVisible, expanded,
                        uiState, quotesForSelectedCategory
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalMoodColors.current.background)
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxWidth()) {
            // A null offline flag means no result yet, so a spinner is shown; any non-null value
            // shows the pager.
            if (loading.value == null) {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center).padding(top = paddingValues.calculateTopPadding())
                )
            } else {
                // Drawn at zIndex 1, below the controls at 2 and the info button at 3. The low
                // snapPositionalThreshold lets a short drag settle on the neighbouring page.
                // QuotesPagerContent returns a function that is called with this pager scope and
                // the page index.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.align(Alignment.Center).zIndex(1f),
                    pageSpacing = PageSpacing,
                    flingBehavior = PagerDefaults.flingBehavior(state = pagerState, snapPositionalThreshold = 0.05f)
                ) { page ->
                    QuotesPagerContent(
                        totalCategories, categoryPagerStates, paddingValues,
                        quotesForSelectedCategory, categories, quotes, sharedQuote
                    )(this, page)
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = LocalAppDimensions.current.paddingMedium)
                        .zIndex(2f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Share does nothing until a category is selected. LaunchShareQuote builds an
                    // action that is run at once, with the permission state and the picture drawn
                    // by the hidden share card.
                    DrawableIconButton(
                        2131232206,
                        Modifier.padding(LocalAppDimensions.current.paddingSmall),
                        colors = IconButtonDefaults.iconButtonColors(containerColor = controlsBackground.value),
                        onClick = {
                            selectedCategory?.let {
                                LaunchShareQuote(
                                    scope, permissionState, sharePictureState, context,
                                    quotesForSelectedCategory, it, uiState
                                )()
                            }
                        }
                    )
                    val favoriteModifier = Modifier.padding(LocalAppDimensions.current.paddingSmall)
                    val favoriteColors = IconButtonDefaults.iconButtonColors(containerColor = controlsBackground.value)
                    // The star shows filled when the bookmarks contain the id of the quote held
                    // for the selected category.
                    val isFavorite = favorites.value.containsKey(quotesForSelectedCategory[selectedCategory]?.id)
                    DrawableIconButton(
                        if (isFavorite) 2131232052 else 2131232050,
                        favoriteModifier,
                        colors = favoriteColors,
                        onClick = {
                            selectedCategory?.let { InvokeQuoteClick(quotesForSelectedCategory, it, uiState)() }
                        }
                    )
                }
            }

            // Outside the loading check, so the instructions can be reopened even while the
            // spinner shows.
            DrawableIconButton(
                R.drawable.ic_info,
                Modifier.align(Alignment.BottomStart).zIndex(3f),
                contentDescription = stringResource(2131821838),
                onClick = showInstructions::show
            )

            // invisible copy of the current quote, drawn into the picture used for sharing
            key(quotesForSelectedCategory[selectedCategory]?.id) {
                // Keyed on the quote id, so a new quote gets a fresh share card. Nothing is
                // composed while no quote is held for the selected category. Alpha 0 hides the
                // card on screen while it still draws into sharePictureState.
                quotesForSelectedCategory[selectedCategory]?.let { quote ->
                    QuoteShareCard(quote, Modifier.alpha(0f).drawToPicture(sharePictureState))
                }
            }
        }
    }

    // Storage access was refused, so the quote could not be saved for sharing.
    showDialog(
        controller = callBack,
        message = stringResource(R.string.quote_share_permission),
        description = null,
        positiveButtonText = stringResource(R.string.close),
        onPositiveButtonClick = callBack::dismiss,
        onDismissRequest = callBack::dismiss,
    )
}

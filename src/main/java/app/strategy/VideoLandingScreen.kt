/*
 * Renders the landing screen for a video tool and connects it to its view models.
 * VideoLandingRoute gets a screen-scoped view model and an activity-scoped MainViewModel. It draws
 * VideoLandingContent inside the shared transition scope supplied by the composition local, hooks
 * navigation and forwards lifecycle events to MainViewModel. VideoLandingContent collects the
 * item, favorite and theme flows from the UI state. Until the item loads, it falls back to the
 * image URL and title passed through navigation. The thumbnail and title are tied to the
 * originating screen through shared keys, while the remaining pieces fade in through
 * withSharedBounds.
 */
package app.strategy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import org.lanmenia.telviren.R
import app.navigation.handleNavigation
import app.screens.toolbox.HomeTool as ToolInfo
import app.screens.toolbox.imageCacheKey
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.theme.LocalAppColorPalette
import app.theme.LocalSharedTransitionScope
import app.theme.LocalAppDimensions as LocalTopBarDimens
import app.theme.appColors
import app.theme.appDimens
import app.theme.appTypography
import app.share.findActivity
import app.ui.buttons.Button as AppTextButton
import app.ui.buttons.IconTextButton

/**
 * Edge length of the round play icon drawn over the thumbnail.
 */
val IconSize = 72.dp
/**
 * Fixed height of the box that holds the thumbnail and play icon, not of a Spacer.
 */
val SpacerHeight = 300.dp
val ZeroSpacing = 0.dp
val ButtonPadding = 24.dp

/**
 * Declared on SharedTransitionScope so that sharedBounds, sharedElement,
 * rememberSharedContentState, isTransitionActive and renderInSharedTransitionScopeOverlay can be
 * used directly. Every user action is forwarded to a callback on uiState, so this composable holds
 * no state of its own beyond the collected flows.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.VideoLandingContent(
    uiState: app.strategy.VideoLandingUiState,
    animatedContentScope: AnimatedContentScope,
) {
    // Read during composition because the click lambdas run later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // toolItem stays null until the view model provides it, so every use below either falls back
    // to a navigation argument or to an empty value.
    val toolItem by uiState.toolItem.collectAsStateWithLifecycle()
    val isFavorite by uiState.isMarkedAsFavorite.collectAsStateWithLifecycle()
    val theme by uiState.theme.collectAsStateWithLifecycle()
    // Recomputed only when toolItem changes. A missing item or a missing link yields an empty
    // string, which is what the share callback receives before loading completes.
    val shareLink = remember(toolItem) { toolItem?.shareLink.orEmpty() }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .displayCutoutPadding()
                    .withSharedBounds(animatedContentScope)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalTopBarDimens.current.iconSpacing),
            ) {
                IconTextButton(
                    iconRes = R.drawable.ic_back,
                    contentDescription = stringResource(id = R.string.back),
                    onClick = uiState.onNavBackClick
                )
                // Weighted spacer pushes the bookmark and share buttons to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // The filled icon is shown when the item is marked as a favorite. The toggle
                // itself is handled by uiState, which updates isMarkedAsFavorite.
                IconTextButton(
                    iconRes = if (isFavorite) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark,
                    onClick = uiState.onToggleBookmark
                )
                // Passes the context captured at composition together with the remembered link.
                IconTextButton(
                    iconRes = R.drawable.ic_share,
                    onClick = { uiState.onShareClick(context, shareLink) }
                )
            }
        },
        containerColor = if (uiState.navItemType == ContentTrackingSection.CATEGORY) {
            // Items opened from the CATEGORY section get the primary background, and items from
            // any other section get the secondary one.
            LocalAppColorPalette.current.backgroundPrimary
        } else {
            LocalAppColorPalette.current.backgroundSecondary
        },
        content = { paddingValues ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Only the start and end insets from the Scaffold are applied. The top inset is
                // ignored, so the thumbnail scrolls up under the top bar, and the bottom is
                // handled by the trailing spacer. Both insets are computed with a fixed
                // left-to-right direction.
                Column(
                    modifier = Modifier
                        .padding(
                            start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                            end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    // The thumbnail fills this box, and the play icon is centered on top of it.
                    Box(modifier = Modifier.height(SpacerHeight)) {
                        // The key combines item id, CONTAINER role and section type. It has to
                        // equal the key used by the screen the user came from, or no shared-bounds
                        // morph happens. Clipping is enabled only while a shared transition is
                        // running, which keeps the cropped image inside the morphing bounds.
                        val imageModifier = Modifier
                            .sharedBounds(
                                rememberSharedContentState(
                                    ToolSharedKey(uiState.navItemId, ContentRole.CONTAINER, uiState.navItemType)
                                ),
                                animatedContentScope,
                            )
                            .fillMaxWidth()
                            .graphicsLayer { clip = isTransitionActive }
                        // Uses the loaded thumbnail, or the navigation image URL before loading.
                        // Both cache keys come from the item, so a bitmap already in memory under
                        // that key can serve as the placeholder before crossfading. While the item
                        // is null, both keys are null and Coil's default key applies.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(toolItem?.thumbnail ?: uiState.navImageUrl)
                                .crossfade(true)
                                .memoryCacheKey(toolItem?.imageCacheKey())
                                .placeholderMemoryCacheKey(toolItem?.imageCacheKey())
                                .build(),
                            contentDescription = null,
                            modifier = imageModifier,
                            contentScale = ContentScale.Crop,
                        )
                        // Rendered in the transition overlay with zIndex 0 only while a transition
                        // is active, so the icon is not hidden behind the morphing thumbnail.
                        // Clipping to a circle also limits the clickable area to the circle.
                        Image(
                            painter = painterResource(R.drawable.ic_play),
                            contentDescription = stringResource(R.string.play_video),
                            modifier = Modifier
                                .renderInSharedTransitionScopeOverlay(
                                    renderInOverlay = { isTransitionActive },
                                    zIndexInOverlay = 0f,
                                )
                                .withSharedBounds(animatedContentScope)
                                .align(Alignment.Center)
                                .size(IconSize)
                                .clip(CircleShape)
                                .clickable { uiState.onPlayClick() },
                            contentScale = ContentScale.Crop,
                        )
                    }

                    Column(modifier = Modifier.padding(horizontal = appDimens().huge)) {
                        // Picks the description by enum position. Ordinals 6 and 7 select
                        // alternate strings and any other theme uses the default, so reordering
                        // ToolTheme entries changes which themes get them.
                        val descriptionRes = when (theme.ordinal) {
                            6 -> R.string.video_try_desc_calm
                            7 -> R.string.video_try_desc_alt
                            else -> R.string.video_try_desc
                        }
                        Text(
                            text = stringResource(id = descriptionRes),
                            modifier = Modifier
                                .withSharedBounds(animatedContentScope)
                                .padding(top = appDimens().medium),
                            color = appColors().textSecondary,
                            style = appTypography().body,
                        )
                        // The shared element with the TITLE role follows the same key rule as the
                        // thumbnail. It shows the navigation title until the item loads.
                        Text(
                            text = toolItem?.title ?: uiState.navTitle,
                            modifier = Modifier
                                .sharedElement(
                                    rememberSharedContentState(
                                        ToolSharedKey(uiState.navItemId, ContentRole.TITLE, uiState.navItemType)
                                    ),
                                    animatedContentScope,
                                )
                                .padding(top = appDimens().extraSmall, bottom = appDimens().small),
                            color = appColors().textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = appTypography().title,
                        )
                        // Empty until the item loads. The guide block after this text appears only
                        // when the loaded item is a VideoTool. A null item or any other tool type
                        // shows nothing there.
                        Text(
                            text = toolItem?.description.orEmpty(),
                            modifier = Modifier
                                .withSharedBounds(animatedContentScope)
                                .padding(vertical = appDimens().small),
                            color = appColors().textSecondary,
                            style = appTypography().body,
                        )
                        (toolItem as? ToolInfo.VideoTool)?.let { video ->
                            StrategyGuide(
                                video.guideName,
                                video.guideBio,
                                video.guidePicture,
                                Modifier.withSharedBounds(animatedContentScope),
                            )
                        }
                    }
                    // Leaves room below the scrolling content for the bottom action area
                    Spacer(
                        modifier = Modifier.height(
                            appDimens().extraLarge +
                                if (theme == ToolTheme.MOVE) appDimens().large * 2 else appDimens().extraLarge
                        )
                    )
                }

                // Declared after the scrolling column inside the same Box, so it is drawn over it
                // at the bottom. The gradient runs from the secondary background at the top,
                // through primary at 75% alpha, to opaque primary, fading the content that scrolls
                // beneath the buttons.
                Box(
                    modifier = Modifier
                        .withSharedBounds(animatedContentScope)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    appColors().backgroundSecondary,
                                    appColors().backgroundPrimary.copy(alpha = 0.75f),
                                    appColors().backgroundPrimary,
                                )
                            )
                        )
                        .align(Alignment.BottomCenter)
                        .padding(bottom = appDimens().extraSmall)
                ) {
                    // Stacks the actions centered with small gaps, inset from the bottom edge.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = appDimens().extraSmall)
                            .padding(horizontal = appDimens().medium),
                        verticalArrangement = Arrangement.spacedBy(appDimens().extraSmall),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Passes the current item, which can still be null if tapped before
                        // loading.
                        AppTextButton(
                            text = stringResource(R.string.video_feedback),
                            onClick = { uiState.onMainActionClick(toolItem) },
                        )
                        // The distress link is hidden only for the LEARN theme and shown for every
                        // other theme.
                        if (theme != ToolTheme.LEARN) {
                            Text(
                                text = stringResource(id = R.string.text_distress),
                                modifier = Modifier
                                    .clickable { uiState.onDistressClick(toolItem) }
                                    .padding(vertical = appDimens().extraSmall),
                                color = appColors().textSecondary,
                                fontWeight = FontWeight.Bold,
                                style = appTypography().label,
                            )
                        }
                    }
                }
            }
        },
    )
}


/**
 * The screen view model is scoped to the navigation entry. MainViewModel is scoped to the activity
 * so it is shared with other screens, which requires the context to resolve to a
 * ComponentActivity, or the cast throws.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun VideoLandingRoute(
    navController: NavHostController,
    viewModel: VideoLandingViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current.findActivity() as androidx.activity.ComponentActivity),
    animatedContentScope: AnimatedContentScope,
) {
    // Needs an ancestor that provides LocalSharedTransitionScope, and that scope becomes the
    // receiver of the content.
    LocalSharedTransitionScope.current.VideoLandingContent(
        uiState = viewModel.uiState,
        animatedContentScope = animatedContentScope,
    )

    // Runs as part of the route body, so it executes again on every recomposition of the route.
    handleNavigation(viewModel, navController)

    // The lifecycle is taken from the current lifecycle owner at the time the effect starts.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, so the observer is added once when the route enters composition and removed
    // when it leaves. A later change of lifecycle owner does not move it.
    DisposableEffect(Unit) {
        // When added, the observer also receives the events needed to catch up to the lifecycle's
        // current state. MainViewModel therefore sees, for example, ON_CREATE and ON_START right
        // away if the lifecycle is already started.
        val observer = LifecycleEventObserver { _, event -> mainViewModel.dispatchLifecycleEvent(event) }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Applies only an enter and exit fade tied to the surrounding animated content, and does not call
 * sharedBounds itself. Anything using it appears or disappears together with the route's
 * transition.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun Modifier.withSharedBounds(
    animatedContentScope: AnimatedContentScope,
): Modifier = with(animatedContentScope) {
    // Fades in over 1000 ms with no delay, and fades out with the default spec.
    animateEnterExit(
        enter = fadeIn(animationSpec = tween(1000, 0)),
        exit = fadeOut(),
    )
}

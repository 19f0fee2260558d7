/*
 * Builds the breathing tool's detail screen: a top bar with back, bookmark and info buttons, an
 * animated thumbnail, title, description, duration and speed labels, and a start button, plus a
 * bottom settings sheet. BreatheDetailScreen takes the shared transition scope from a composition
 * local and hands the view model's uiState to BreatheDetailContent, which reads the settings flow
 * and owns the start animation state. That state reaches BreatheToolItem only as lambdas for alpha
 * and offset. Tapping start fades the content, slides it down, and only then calls
 * uiState.onBeginClick.
 */
package app.breathe

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel
import app.util.LocalHapticFeedbackEnabled
import app.navigation.handleNavigation
import app.screens.toolbox.HomeTool.BreatheTool as ToolMetadata
import app.toolitem.ContentRole
import app.toolitem.ToolOrigin
import app.toolitem.ToolSharedKey
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalSharedTransitionScope
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton as IconButton
import androidx.compose.foundation.layout.Spacer
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as MenuSheet
import app.ui.bottomsheet.rememberBottomSheetController as rememberMenuState
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import state.collectState
import app.share.clickableComposed as noRippleClickable
import app.util.triggerHapticFeedback as performHapticFeedback

/**
 * Target size, in dp, for the start animation; BreatheDetailContent animates its size value from 0
 * up to this and uses it as the downward offset of the text column.
 */
val CircleSize = 200f

/**
 * Lays out the tool's visuals. contentAlpha and contentOffset are read inside graphicsLayer and
 * offset blocks, so the start animation changes them in the draw and placement phases without
 * recomposing this function.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.BreatheToolItem(
    toolItem: ToolMetadata,
    animatedContentScope: AnimatedContentScope,
    origin: ToolOrigin,
    breatheTime: BreatheDuration,
    speed: BreatheRequest,
    modifier: Modifier,
    onClickStart: () -> Unit,
    onClickTimeBadge: () -> Unit,
    onSpeedSelected: (BreatheRequest) -> Unit,
    contentAlpha: () -> Float,
    contentOffset: () -> IntOffset,
) {
    val context = LocalContext.current
    // Animated images need a decoder: ImageDecoder from API 28 on, the GIF decoder below that
    val imageLoader = remember {
        // Remembered without keys, so the loader is built once and keeps the first context it
        // sees.
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    Column(modifier = modifier) {
        Image(
            painter = rememberAsyncImagePainter(toolItem.thumbnail, imageLoader),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .graphicsLayer {
                    alpha = contentAlpha()
                }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    alpha = contentAlpha()
                }
                .offset { contentOffset() },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In preview or inspection mode the title gets no shared-element modifier. Otherwise
            // it is tagged with a key made from the tool id, the TITLE role and the origin, so it
            // can pair with an element that has an equal key on the other side of the transition.
            val titleModifier = if (LocalInspectionMode.current) {
                Modifier
            } else {
                Modifier.sharedElement(
                    rememberSharedContentState(ToolSharedKey(toolItem.id, ContentRole.TITLE, origin)),
                    animatedContentScope,
                )
            }
            Text(
                text = toolItem.title,
                modifier = titleModifier,
                color = LocalAppColorPalette.current.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = LocalAppTypography.current.title,
            )
            Text(
                text = toolItem.description,
                modifier = Modifier
                    .padding(top = LocalAppDimensions.current.paddingSmall)
                    .padding(horizontal = LocalAppDimensions.current.paddingSmall),
                color = LocalAppColorPalette.current.textSecondary,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body,
            )
            Row(
                modifier = Modifier
                    .padding(vertical = LocalAppDimensions.current.paddingMedium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Tapping the duration label only forwards to onClickTimeBadge; the caller uses it
                // to open the settings sheet.
                BreatheTimeLabel(breatheTime, Modifier.noRippleClickable(true) { onClickTimeBadge() })

                // Each tap builds a SpeedSelectionAction from the callback and the current speed
                // and invokes it at once.
                SpeedLabel(
                    speed = speed,
                    modifier = Modifier.noRippleClickable(true) { SpeedSelectionAction(onSpeedSelected, speed)() }
                )
            }
            Button(
                text = stringResource(R.string.breathe_start),
                onClick = { onClickStart() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(contentColor = LocalAppColorPalette.current.background),
            )
            // Takes up the navigation bar's height, so the start button sits above the system bar.
            Spacer(Modifier.navigationBarsPadding())
        }
    }
}

/**
 * Reads settings and the favorite flag, runs the start animation, and wires the top bar, tool item
 * and settings sheet to uiState callbacks.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.BreatheDetailContent(
    uiState: BreatheDetailUiState,
    animatedContentScope: AnimatedContentScope,
) {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val context = LocalContext.current
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current
    // Despite its name, this holds the isMarkedAsFavorite value and is used only to choose the
    // filled or outline bookmark icon.
    val soundEnabled by collectState(uiState.isMarkedAsFavorite)
    val settingsState by uiState.settings.collectAsStateWithLifecycle()
    val menu = rememberMenuState()

    // Chooses the label form. For example, 90 seconds becomes MinuteDuration(1) through integer
    // division, while 45 seconds stays SecondDuration(45). It is recomputed only when
    // breathSeconds changes.
    val breatheTime = remember(settingsState.breathSeconds) {
        if (settingsState.breathSeconds >= 60)
            BreatheDuration.MinuteDuration(settingsState.breathSeconds / 60)
        else
            BreatheDuration.SecondDuration(settingsState.breathSeconds)
    }

    // Set to true by the start button; it is the key that triggers the start animation.
    var shown by remember { mutableStateOf(false) }
    val contentAlpha = remember { Animatable(1f) }
    val size = remember { Animatable(0.dp, Dp.VectorConverter) }
    // The work is launched in the remembered coroutine scope, not the effect's own scope.
    // Resetting shown to false later restarts this effect, but that does not cancel the animation
    // job already running.
    LaunchedEffect(shown) {
        if (shown) {
            coroutineScope.launch {
                // After a 100 ms pause, two child coroutines run side by side: the fade to 0 takes
                // 1000 ms and the growth to CircleSize takes 700 ms.
                delay(100)
                launch { contentAlpha.animateTo(0f, tween(durationMillis = 1_000)) }
                launch {
                    val result = size.animateTo(
                        targetValue = CircleSize.dp,
                        animationSpec = tween(
                            700f.roundToInt(), easing = FastOutSlowInEasing
                        )
                    )
                    // Only an animation that runs to its end counts; a cancelled or interrupted
                    // one skips onBeginClick. Setting shown back to false lets a later tap change
                    // the key again and restart the effect.
                    if (result.endReason == AnimationEndReason.Finished || result.endReason == AnimationEndReason.BoundReached) {
                        uiState.onBeginClick()
                        shown = false
                    }
                }
            }
        }
    }

    val toolItem = uiState.toolItem
    // With no tool item loaded, only the settings sheet below is composed.
    if (toolItem != null) {
        var containerModifier: Modifier = Modifier
        if (!LocalInspectionMode.current) {
            // The whole screen container is shared under the CONTAINER role with the same id and
            // origin, except in inspection mode.
            containerModifier = Modifier.sharedElement(
                rememberSharedContentState(ToolSharedKey(toolItem.id, ContentRole.CONTAINER, uiState.origin)),
                animatedContentScope,
            )
        }
        ScreenWithTopBar(
            modifier = containerModifier.navigationBarsPadding(),
            backgroundColor = LocalAppColorPalette.current.background,
            topBarColor = LocalAppColorPalette.current.background,
            navigationIcon = {
                IconButton(
                    iconRes = R.drawable.ic_back,
                    contentDescription = stringResource(R.string.back),
                    onClick = uiState.onNavBack,
                )
            },
            actions = {
                IconButton(
                    iconRes = if (soundEnabled) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_outline,
                    modifier = Modifier.graphicsLayer { alpha = contentAlpha.value },
                    contentDescription = stringResource(R.string.quote_add_favorite),
                    tint = LocalAppColorPalette.current.textPrimary,
                    onClick = uiState.onToggleBookmark,
                )
                IconButton(
                    iconRes = R.drawable.ic_info,
                    modifier = Modifier.graphicsLayer { alpha = contentAlpha.value },
                    contentDescription = stringResource(R.string.title_about),
                    tint = LocalAppColorPalette.current.textPrimary,
                    onClick = uiState.onAboutButtonClick,
                )
            },
        ) { paddingValues ->
            BreatheToolItem(
                toolItem = toolItem,
                animatedContentScope = animatedContentScope,
                origin = uiState.origin,
                breatheTime = breatheTime,
                speed = settingsState.breathSpeed,
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = LocalAppDimensions.current.paddingLarge)
                    .fillMaxWidth(),
                onClickStart = {
                    performHapticFeedback(context, hapticFeedbackEnabled)
                    shown = true
                },
                onClickTimeBadge = remember(menu) { { menu.show() } },
                onSpeedSelected = uiState.onSetSpeed,
                contentAlpha = { contentAlpha.value },
                contentOffset = { IntOffset(0, with(density) { size.value.roundToPx() }) },
            )
        }
    }
    // The sheet sits outside the toolItem check, so it is composed even while the item is missing.
    // It gets the haptic flag, speed and duration straight from settings.
    MenuSheet(controller = menu) {
        SettingsBody(
            enabled = settingsState.hapticFeedbackEnabled,
            speed = settingsState.breathSpeed,
            duration = settingsState.breathSeconds,
            modifier = Modifier.padding(
                horizontal = LocalAppDimensions.current.paddingLarge,
                vertical = LocalAppDimensions.current.paddingMedium
            ),
            onBackClick = remember(menu) { { menu.hide() } },
            onStartClick = BreatheTimeChangeLambda(menu, uiState),
        )
    }
}

/**
 * Entry point for the navigation graph; the view model defaults to the one Hilt supplies for the
 * current destination.
 */
@Composable
@OptIn(ExperimentalSharedTransitionApi::class)
fun BreatheDetailScreen(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    model: BreatheDetailViewModel = hiltViewModel()
) {
    // Needs a SharedTransitionScope from LocalSharedTransitionScope as the receiver, because
    // BreatheDetailContent is an extension on it.
    LocalSharedTransitionScope.current.BreatheDetailContent(
        uiState = model.uiState,
        animatedContentScope = animatedContentScope
    )

    // Called on every composition of this function, after the content has been emitted.
    model.handleNavigation(navController)
}

/*
 * Draws an animated mood breakdown as a text column layered over a full-screen canvas. One
 * transition over phaseState drives every animated value: bar size, vertical, horizontal and
 * centring offsets, two colours and an item count. All of these, together with pixel sizes derived
 * from the density and screen configuration, go to ZennoLinCanvasDrawer, which paints the canvas
 * layer. Each change of the animated count re-runs the row handler through a LaunchedEffect.
 * buildStyledText joins separately styled text pieces into one AnnotatedString.
 */
package app.zennolin

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.ui.components.StatusBarSpacer
import app.zalbenor.MoodCategoryUtils
import app.zennolin.ZennoLinComposable
import app.theme.AppTypography as AppTextStyles
import app.theme.AppTheme
import app.theme.MoodColors
import app.util.LocalHapticFeedbackEnabled
import kotlin.math.abs

private val DotSize = 16.dp
private val EmojiSize = 28.dp
private val ItemHeight = 36.dp
/**
 * ContentPadding is in sp, so its pixel size follows the font scale as well as the density.
 */
private val ContentPadding = 4.sp
private val LabelSpacing = 12.dp

@Composable
fun ShowEmotions(
    emotions: List<CommonEmotionData>,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val hapticFeedback = LocalHapticFeedback.current
    val hapticEnabled = LocalHapticFeedbackEnabled.current
    val configuration = LocalConfiguration.current
    // These are the configuration's whole-screen sizes, not the canvas size, which is smaller by
    // the system bar insets.
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    val screenHeightDp = configuration.screenHeightDp.toFloat()
    val coroutineScope = rememberCoroutineScope()
    val accentStart = AppTheme.colors.accentStart
    val accentEnd = AppTheme.colors.gradientStart
    val mediumSerif = AppTextStyles.monoLabel
    val headlineStyle = AppTextStyles.headlineLarge
    val bodyStyle = AppTextStyles.bodyRegular
    val textMeasurer = rememberTextMeasurer()
    val firstLabel = stringResource(2131821696)
    val secondLabel = stringResource(2131821532)
    // Both values are recomputed only when the emotions list changes; an empty list gives 0 and
    // null.
    val itemCount = remember(emotions) {
        emotions.size
    }
    val lastEmotion = remember(emotions) {
        emotions.firstOrNull()
    }
    // painterResource is composable, so it runs for every emotion on each recomposition; the
    // result keeps the order of emotions.
    val emotionPainters = emotions.map { emotion ->
        painterResource(emotion.staticDrawable)
    }
    // Falls back to accentStart when the list is empty or the first (most frequent) mood has no category.
    val emjStyle = remember(lastEmotion) {
        val color = lastEmotion?.mood
            ?.moodCategory
            ?.let { MoodCategoryUtils.accentColor(it) }
            ?: accentStart
        mediumSerif.copy(color = color, fontStyle = FontStyle.Italic)
    }
    // Example: 400 dp wide at density 2.5 gives widthPx 1000, renteTroWidth 600 and barSpacingPx
    // about 333.3.
    val widthPx = with(density) { screenWidthDp.dp.toPx() }
    val heightPx = with(density) { screenHeightDp.dp.toPx() }
    val itemHeightPx = with(density) { ItemHeight.toPx() }
    val dotRadius = with(density) { DotSize.toPx() }
    val emojiSizePx = with(density) { EmojiSize.toPx() }
    // remember without keys keeps the first composition's value, so this, barSpacingPx and
    // renteTroOffset ignore later density or size changes.
    val circleRadiusPx = remember { emojiSizePx / 2f }
    val renteTroWidth = with(density) { screenWidthDp.dp.toPx() } * 0.6f
    val contentPaddingPx = with(density) { ContentPadding.toPx() }
    val chartPaddingPx = with(density) { LabelSpacing.toPx() }
    val barSpacingPx = remember { widthPx / 3f }
    val renteTroOffset = remember {
        // Offset of one item height plus label spacing, 48 dp in total, e.g. 120 px at density
        // 2.5.
        Offset(0f, itemHeightPx + chartPaddingPx)
    }
    val topInset = AppTheme.dimens.statusBarHeight + AppTheme.dimens.topBarHeight
    val topInsetPx = with(density) { topInset.toPx() }

    // The transition is given the state holder itself, and each animated value reads the current
    // phase from it through state.value.
    val phaseState = remember { mutableStateOf(AnimationPhase.IDLE) }
    val transition = updateTransition(phaseState, label = "Mood transition")

    // The bar grows from 0 to 60% of the width while EXPANDING, shrinks to dot size in
    // REVEALING_BAR, then takes the emoji size.
    val barSizeAnim = transition.animateFloat(transitionSpec = { tween(500) }) { state ->
        when (state.value) {
            AnimationPhase.IDLE -> 0f
            AnimationPhase.EXPANDING -> renteTroWidth
            AnimationPhase.REVEALING_BAR -> dotRadius
            AnimationPhase.SETTLING, AnimationPhase.REVEALING_ITEMS -> emojiSizePx
        }
    }
    // A quarter of the screen height in every phase except REVEALING_BAR, e.g. 2000 px gives 500
    // px.
    val verticalOffsetAnim = transition.animateFloat(transitionSpec = { tween(500) }) { state ->
        when (state.value) {
            AnimationPhase.REVEALING_BAR -> 0f
            else -> heightPx / 4f
        }
    }
    val backgroundColorAnim = transition.animateColor(transitionSpec = { tween(500) }) { state ->
        when (state.value) {
            AnimationPhase.REVEALING_BAR -> AppTheme.colors.surfaceHighlight
            else -> AppTheme.colors.surface
        }
    }
    val horizontalOffsetAnim = transition.animateFloat(transitionSpec = { tween(500) }) { state ->
        when (state.value) {
            // Half of one third of the width, e.g. 1000 px gives about 166.7 px.
            AnimationPhase.REVEALING_ITEMS -> widthPx / 3f / 2f
            else -> 0f
        }
    }
    // Vertical shift that centres the emotion list in the space below the top inset
    val centerOffset = remember(itemCount) {
        // The abs term always equals half of topInsetPx. Example: emoji 70 px, padding 30 px, 4
        // items and a 200 px inset give 200 − 100 = 100 px; an empty list gives a negative offset.
        val itemsTotalHeight = (emojiSizePx + chartPaddingPx) * itemCount / 2f
        -abs(heightPx / 2f - ((heightPx - topInsetPx) / 2f + topInsetPx)) + itemsTotalHeight
    }
    val centerOffsetAnim = transition.animateFloat(transitionSpec = { tween(500) }) { state ->
        when (state.value) {
            AnimationPhase.REVEALING_ITEMS -> centerOffset
            else -> 0f
        }
    }
    val itemsColorAnim = transition.animateColor(transitionSpec = { tween(500) }) { state ->
        when (state.value) {
            AnimationPhase.REVEALING_ITEMS -> AppTheme.colors.surfaceHighlight
            else -> AppTheme.colors.surface
        }
    }
    // Over 800 ms the count steps through whole numbers from 0 to itemCount and falls back to 0
    // outside SETTLING and REVEALING_ITEMS.
    val countAnim = transition.animateInt(transitionSpec = { tween(800) }) { state ->
        when (state.value) {
            AnimationPhase.SETTLING, AnimationPhase.REVEALING_ITEMS -> itemCount
            else -> 0
        }
    }

    // A new handler is built on each recomposition, and LaunchedEffect restarts for each distinct
    // animatedCount, so the handler runs once per count value it observes.
    val rowItemHandler = RowItemHandler(hapticEnabled, hapticFeedback)
    val animatedCount = countAnim.value
    LaunchedEffect(animatedCount) {
        rowItemHandler()
    }
    // phaseState is handed on here; nothing else in this function writes to it.
    CommonEmotionsEffect(emotions, transition, phaseState)
    Box(modifier = modifier.fillMaxSize()) {
        // zIndex 1 keeps the text column above the canvas, which is drawn at zIndex 0 inside the
        // same Box.
        Column(modifier = Modifier.zIndex(1f)) {
            StatusBarSpacer()
            ZennoLinComposable(
                coroutineScope = coroutineScope,
                horizontalPadding = AppTheme.dimens.horizontalPadding
            ) {
                EmotionTextContent(emotions, mediumSerif, lastEmotion, emjStyle, accentStart)
            }
        }
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .zIndex(0f)
        ) {
            // The arguments are positional and must match the drawer's parameter order; the
            // animated State objects are passed, not their current values.
            ZennoLinCanvasDrawer(
                transition,
                emotionPainters,
                emotions,
                accentEnd,
                renteTroOffset,
                widthPx,
                heightPx,
                lastEmotion,
                barSizeAnim,
                dotRadius,
                verticalOffsetAnim,
                backgroundColorAnim,
                countAnim,
                circleRadiusPx,
                emojiSizePx,
                barSpacingPx,
                horizontalOffsetAnim,
                centerOffsetAnim,
                textMeasurer,
                headlineStyle,
                firstLabel,
                secondLabel,
                bodyStyle,
                accentStart,
                contentPaddingPx,
                itemsColorAnim
            ).invoke(this)
        }
    }
}

/**
 * Pieces are appended in argument order, each under its style's span part; paragraph-level style
 * is dropped. Example: ("Hi", bold), ("!", plain) gives "Hi!" with only "Hi" bold.
 */
fun buildStyledText(vararg parts: Pair<String, TextStyle>): AnnotatedString =
    buildAnnotatedString {
        for ((text, style) in parts) {
            withStyle(style.toSpanStyle()) {
                append(text)
            }
        }
    }

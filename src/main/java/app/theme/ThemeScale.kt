package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Kotlin forms of the sizes of ScaleKt: on screens 360 dp wide or narrower, dp sizes shrink to 80%
// and text sizes to 85% (ScaleStrategy); wider screens keep them.

/** [this] scaled for the screen width. */
@Composable
fun Dp.scaleDp(): Dp = ScaleKt.scaleDp(value, currentComposer).dp

/** [value] scaled for the screen width. */
@Composable
@JvmName("scaleDpOf")
fun scaleDp(value: Dp): Dp = value.scaleDp()

/** [this] scaled for the screen width, for callers that read it as a property. */
val Dp.scaleDp: Dp
    @Composable get() = scaleDp()

/** [size] scaled for the screen width. */
@Composable
fun scaledFontSize(size: TextUnit): TextUnit =
    (ScaleKt.rememberScaleStrategy(currentComposer).select(size.value * 0.85f, size.value) as Number).toFloat().sp

/** [this] scaled for the screen width. */
@Composable
fun TextUnit.scaleColor(): TextUnit = scaledFontSize(this)

/** [size] in sp as it is, whatever font scale the user has set. */
@Composable
fun fixedFontSize(size: TextUnit): TextUnit = (size.value / LocalDensity.current.fontScale).sp

/** [this] in sp as it is, whatever font scale the user has set. */
@Composable
@JvmName("nonScaledOf")
fun TextUnit.nonScaled(): TextUnit = fixedFontSize(this)

/** [this] in sp as it is, whatever font scale the user has set. */
val TextUnit.nonScaledSp: TextUnit
    @Composable get() = fixedFontSize(this)

/** The text size that has the height of [size]. */
@Composable
fun dpToSp(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

/** The height of the text size [this]. */
@Composable
fun TextUnit.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

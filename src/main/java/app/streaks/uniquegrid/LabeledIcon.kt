package app.streaks.uniquegrid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalTypography
import org.lanmenia.telviren.data.local.entity.Mood

/** How large a feeling of the unique-feelings grid draws (1 is its cell's size). */
class FeelingScale(val scale: Float)

/** A feeling's cell as the compiled grid (UniqueFeelingFlowRowContent) calls it, with its composer. */
internal fun LabeledIcon(label: String, moodName: String, scale: Float, moodDrawableRes: Int, size: Dp, space: Float, composer: Composer, changed: Int) {
    (labeledIcon as ComposableLambda).invoke(label, moodName, scale, moodDrawableRes, size, space, composer, changed)
}

/** The grid's blank cell of [modifier]'s width, called with the composer. */
internal fun Spacer(modifier: Modifier, composer: Composer, changed: Int) {
    (spacer as ComposableLambda).invoke(modifier, composer, changed)
}

/** The mood's picture, read with the grid's composer. */
@OptIn(InternalComposeApi::class)
internal fun Mood.stillDrawableRes(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): Int =
    stillDrawableRes(composer.consume(LocalContext))

// A feeling's picture at [scale] over its name, in a cell [size] wide with [space] dp around it; the picture is
// described by the name, so a long press can be aimed at it.
private val labeledIcon: @Composable (String, String, Float, Int, Dp, Float) -> Unit = { label, _, scale, moodDrawableRes, size, space ->
    Column(Modifier.width(size).padding(space.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(moodDrawableRes),
            contentDescription = label,
            modifier = Modifier.size(size - 20.dp).padding(6.dp).scale(scale),
        )
        Text(text = label, style = LocalTypography.current.captionMonoSmall, textAlign = TextAlign.Center)
    }
}

private val spacer: @Composable (Modifier) -> Unit = { modifier -> Spacer(modifier) }

/*
 * Builds the burn screen from three layers: a fading column with a title, a description and a burn
 * button; the card with its statements beneath it; and the fire animation above both. One local
 * flag, canBurn, drives all of them. The button sets it, which fades the column out, shows the
 * card backdrop and starts the fire layers. When the fire animation ends, CardFireFlashCoroutine
 * invokes palette and clears the flag a second later, restoring the screen. Back presses call
 * burnParams only while no burn is running.
 */
package burn

import androidx.compose.material3.IconButtonDefaults
import app.dallatix.BackAction
import app.dallatix.ShowReviewAction
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import app.ui.components.CircleIconButton
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import coil.request.repeatCount
import app.cyvato.NegativeStatement
import app.theme.LocalAppColorPalette as LocalMoodColors
import app.theme.LocalAppDimensions as LocalMoodDimensions
import app.theme.LocalTypography as LocalMoodTypography

/**
 * Used as the burn button's size in dp.
 */
private val DefaultSpacing = 76f

/**
 * Size in dp of the icon inside the burn button.
 */
private val IconSize = 32f

@Composable
fun CyvaToFire(statements: List<NegativeStatement>, modifier: Modifier, contentDescription: String, onStartBurnAnimation: () -> Unit, palette: ShowReviewAction, burnParams: BackAction) {
    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Drops statements whose negativeValue is blank; it is keyed on the list reference, so it
    // filters again only when a different list is passed.
    val nonEmptyStatements = remember(statements) {
        statements.filter { it.negativeValue.isNotBlank() }
    }
    // Built once per composition. API 28 and later decode animated drawables with
    // ImageDecoderDecoder, and older versions fall back to GifDecoder.
    val imageLoader = remember {
        ImageLoader.Builder(ctx)
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    // False until the button is pressed, and set back to false by CardFireFlashCoroutine after the
    // fire animation ends.
    val canBurn = remember { mutableStateOf(false) }
    // repeatCount(0) makes the fire play once with no repeats, so the end callback fires once per
    // burn.
    val firePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(ctx)
            .data(R.drawable.burn_card_fire)
            .placeholder(R.drawable.burn_card_fire_placeholder)
            // When the fire animation ends, notify and hide the fire after a short delay
            .setParameter("coil#animation_end_callback", {
                // Launched in the composition's scope, so it is cancelled if this screen leaves
                // composition before the one-second wait ends.
                coroutineScope.launch { CardFireFlashCoroutine(palette, canBurn).run() }
            })
            .apply { repeatCount(0) }
            .build(),
        imageLoader = imageLoader
    )
    val glowPainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(ctx)
            .data(R.drawable.card_glow)
            .apply { repeatCount(0) }
            .build(),
        imageLoader = imageLoader
    )
    // Column alpha animates to 0 while burning and back to 1 once the flag clears.
    val alphaState = animateFloatAsState(
        targetValue = if (canBurn.value) 0f else 1f,
        label = "Alpha animation for column content"
    )
    // Back is ignored during a burn, so burnParams cannot run while the fire animation is playing.
    BackHandler {
        if (!canBurn.value) {
            burnParams.invoke()
        }
    }
    // zIndex order is card box 0, column 1, fire overlay 2, so the fire covers everything and the
    // column covers the card.
    Box(modifier = Modifier.fillMaxSize()) {
        // The alpha is applied in a graphicsLayer block that reads the state when the layer
        // updates, so fading changes the layer without recomposing the column; it is remembered
        // per alphaState so the block object stays stable.
        Column(
            modifier = modifier
                .padding(horizontal = LocalMoodDimensions.current.horizontalPadding)
                .fillMaxSize()
                .zIndex(1f)
                .graphicsLayer(remember(alphaState) { GraphicsLayerAlpha(alphaState) }),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.popup_title_improve_before_burn),
                modifier = Modifier.fillMaxWidth(),
                color = LocalMoodColors.current.onAccent,
                fontWeight = FontWeight.SemiBold,
                style = LocalMoodTypography.current.titleMedium
            )

            Spacer(modifier = Modifier.height(LocalMoodDimensions.current.spaceSmall))

            Text(
                text = stringResource(id = R.string.popup_desc_improve_before_burn),
                color = LocalMoodColors.current.onAccent.copy(alpha = 0.6f),
                style = LocalMoodTypography.current.bodySmall
            )

            // Takes all leftover height, pushing the burn button to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f, fill = true))

            // onStartBurnAnimation runs before canBurn is set to true within the same click.
            CircleIconButton(
                iconRes = R.drawable.ic_burn,
                modifier = Modifier.size(DefaultSpacing.dp),
                backgroundColor = LocalMoodColors.current.onAccent,
                tint = LocalMoodColors.current.accent,
                iconSize = IconSize.dp,
                onClick = {
                    onStartBurnAnimation()
                    canBurn.value = true
                }
            )
        }

        // Width-to-height ratio 0.45648605, so a card 300 dp wide is about 657 dp tall, centered
        // on screen.
        BoxWithConstraints(
            modifier = Modifier
                .aspectRatio(0.45648605f)
                .fillMaxSize()
                .align(Alignment.Center)
                .zIndex(0f),
            contentAlignment = Alignment.Center
        ) {
            BurnContent(visible = canBurn, statements = nonEmptyStatements, contentDescription = contentDescription).invoke(this)
        }

        // Crossfades the fire layers in and out as the flag changes; BurnFireLayers draws nothing
        // for false.
        Crossfade(
            targetState = canBurn.value,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(2f),
            label = "Burn animation visibility"
        ) {
            BurnFireLayers(
                firePainter = firePainter,
                glowPainter = glowPainter
            )(it)
        }
    }
}

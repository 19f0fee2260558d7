/*
 * Shows a fixed-width card with a centred title, caller-supplied icon content and a full-width
 * primary button, and slides it down out of view when allowOpenSettings is false and back into
 * place when it is true. The slide is an animated pixel offset applied when the card is placed.
 * Each button press triggers haptic feedback, gated by the ambient haptics flag, and then calls
 * onClick.
 */
package app.lorbezo

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.buttons.PrimaryButton
import app.ui.buttons.ButtonSize as PrimaryButtonSize
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import app.util.LocalHapticFeedbackEnabled
import app.util.triggerHapticFeedback

/**
 * Card width in dp. The button inside is narrower by the column padding and its own horizontal
 * padding on each side.
 */
private const val modalWidthDp = 270f
/**
 * Used only as the dp value given to the primary button's size.
 */
private const val modalOffsetDp = 50f

@Composable
fun LorbeZoModal(
    title: String,
    icon: @Composable ColumnScope.() -> Unit,
    buttonText: String,
    allowOpenSettings: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Context and the haptics flag are read here during composition because composition locals
    // can't be read inside the click lambda, which runs outside composition.
    val context = LocalContext.current
    val hapticsEnabled = LocalHapticFeedbackEnabled.current
    // Hidden offset used as pixels. For example, screenHeightDp 800 at density 2.0 gives 800 * 2 *
    // 0.7 = 1120.
    val maxHeight = with(LocalDensity.current) {
        (LocalConfiguration.current.screenHeightDp.dp.toPx() * 0.7).toInt()
    }

    // Slides the modal down out of view while hidden.
    val computedOffset = if (allowOpenSettings) IntOffset.Zero else IntOffset(0, maxHeight)
    // Animates between the two offsets over 300 ms each time allowOpenSettings flips. On first
    // composition the value starts at the target, so a modal created hidden is already off screen
    // and does not slide.
    val targetOffset = animateValueAsState(
        targetValue = computedOffset,
        typeConverter = IntOffset.VectorConverter,
        animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing),
        label = "Offset animation for tool instructions modal",
    )

    // The lambda form of offset reads the animated state during placement, so each animation frame
    // moves the card without recomposing it. The caller's modifier is applied before the offset
    // and the width.
    Card(
        modifier = modifier
            .offset { targetOffset.value }
            .width(modalWidthDp.dp),
        shape = RoundedCornerShape(LocalAppDimens.current.cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalAppDimens.current.cardElevation),
    ) {

        // Background comes before padding, so the card colour also fills the padded area.
        Column(
            modifier = Modifier
                .background(LocalAppColors.current.cardBackground)
                .padding(LocalAppDimens.current.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.spacing),
        ) {
            Text(
                title,
                color = LocalAppColors.current.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.heading2,
            )

            // Caller content runs in this ColumnScope, so it is centred and spaced the same way as
            // the title and the button.
            icon()

            // Haptic feedback is triggered first and the caller's onClick runs after it. Whether
            // the device vibrates depends on the haptics flag captured above.
            PrimaryButton(
                text = buttonText,
                onClick = {
                    triggerHapticFeedback(
                        context = context,
                        enabled = hapticsEnabled,
                    )
                    onClick()
                },
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.horizontalPadding)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(contentColor = LocalAppColors.current.buttonContent),
                size = PrimaryButtonSize(modalOffsetDp.dp),
            )
        }
    }
}

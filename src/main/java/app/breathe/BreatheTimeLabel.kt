/*
 * Shows the duration's numeric amount inside a circular outline, with a caption below it taken
 * from the duration's own title resource. It has the same structure and theme lookups as the speed
 * badge but sets no fixed width, so the column wraps its widest child unless the caller's modifier
 * sizes it.
 */
package app.breathe

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography

/**
 * Equal to the speed badge's horizontal padding, so both badges get the same inset inside their
 * outlines.
 */
val TimeLabelHorizontalPadding = 8.dp
/**
 * Like the speed badge, this is paired with includeFontPadding = false, so these 3 dp are the only
 * vertical space between the text and the border.
 */
val TimeLabelVerticalPadding = 3.dp

/**
 * Duration display label.
 * Shows the numeric value on top and the unit label below.
 *
 * @param breatheTime the selected breathe duration
 * @param modifier modifier for the Column container
 */
@Composable
fun BreatheTimeLabel(
    breatheTime: BreatheDuration,
    modifier: Modifier,
) {
    // The value text sets no TextAlign, so it is centered only by the column's horizontal
    // alignment acting on the wrapped text.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // value text label (numeric value)
        Text(
            text = breatheTime.amount().toString(),
            modifier = Modifier
                .border(
                    LocalAppDimens.current.borderWidth,
                    LocalAppColors.current.textPrimary,
                    CircleShape,
                )
                .padding(
                    horizontal = TimeLabelHorizontalPadding,
                    vertical = TimeLabelVerticalPadding,
                ),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.title.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )

        // description text label
        Text(
            text = stringResource(breatheTime.titleRes),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.caption,
        )
    }
}

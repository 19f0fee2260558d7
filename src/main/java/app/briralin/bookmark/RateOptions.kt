package app.briralin.bookmark

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as LocalDimens

// The rate options of a tool (moved out of ToolScreens.kt so the practice and rethink screens can
// use them on their own).

/**
 * CardWidth is the side of each square rate option. CardHeight is used as the option border's
 * corner radius.
 */
const val CardWidth = 108f
const val CardHeight = 54f
val SpacingMedium = 108.dp

@Composable
fun ItemLabel(
    option: RateOption,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Each option is a CardWidth square (108dp), and the 54dp corner radius is half of that. So
    // the border is a full circle that matches the CircleShape clip.
    var optionModifier = Modifier
        .border(
            LocalDimens.current.borderWidth,
            LocalAppColors.current.border,
            RoundedCornerShape(CardHeight.dp)
        )
        .clip(CircleShape)
    // When disabled, the label gets no clickable modifier at all, so it shows no ripple and
    // ignores taps.
    if (enabled) {
        optionModifier = optionModifier.clickable { onClick() }
    }
    // The caller's modifier comes last, so its size applies to the bordered, clipped box.
    Box(
        modifier = optionModifier.then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(option.labelRes),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.label
        )
    }
}

@Composable
fun StrategyList(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (RateOption) -> Unit
) {
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.optionSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is one round label per RateOption, in declaration order.
        for (r in RateOption.entries) {
            val rate = r
            ItemLabel(
                option = r,
                modifier = Modifier.size(CardWidth.dp),
                enabled = enabled,
                onClick = { onClick(rate) }
            )
        }
    }
}

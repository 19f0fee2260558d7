/*
 * Emits one TagGroup chip for each tag of a check-in, in the order getCheckInTags returns them.
 * The modifier, colors, text style and padding are built once per composition and shared by every
 * chip. An empty tag list emits nothing.
 */
package app.checkin.ui2

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.zalbenor.TagLayout.TagGroup
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.getCheckInTags

@Composable
fun FlowRowScope.CheckInTagsRow(details: CheckInAndDetails) {
    val tags = details.getCheckInTags()

    // The same modifier instance goes to every chip, so each tag gets tagSpacing on all four
    // sides.
    val modifier = Modifier.padding(AppDimensions.current.tagSpacing);

    // Two entries that are both the palette's accent color, passed to TagGroup as its items.
    val colors = List(2) { _ -> LocalAppColorPalette.current.accentStart }

    val style = AppTypography.current.captionMono

    // Top and bottom padding each add spacingSmall and spacingTiny, while start and end use
    // spacingMedium.
    val padding = PaddingValues(
        start = AppDimensions.current.spacingMedium,
        top = AppDimensions.current.spacingSmall + AppDimensions.current.spacingTiny,
        end = AppDimensions.current.spacingMedium,
        bottom = AppDimensions.current.spacingSmall + AppDimensions.current.spacingTiny
    )

    // A tag's selected flag is passed as enabled.
    tags.forEach { tag ->
        TagGroup(
            tag = tag.name,
            enabled = tag.selected,
            modifier = modifier,
            textStyle = style,
            padding = padding,
            items = colors,
            false,
        )
    }
}

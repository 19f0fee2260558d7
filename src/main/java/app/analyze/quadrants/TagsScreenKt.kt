/*
 * Composables for the quadrants tag area. showTags passes the tags to QuadrantsFlowBoxContent and
 * adds a hint line when no tag has stacked data. showEmptyState shows the same hint above three
 * sample images. MoodClickAction ties a mood entry to a click callback. Both hint lines build the
 * same annotated string, with the plural part bold in the mono label style and coloured with the
 * palette's tertiary colour.
 */
package app.analyze.quadrants

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.analyze.TagTappedHandler
import app.data.converter.CheckInTagBarData
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.data.local.entity.Mood

val spacing = 8.dp

@Composable
fun showTags(
    tags: List<CheckInTagBarData>,
    modifier: Modifier, onTagTapped: TagTappedHandler,
) {
    val labelStyle = LocalTypography.current.monoLabel
    // Empty when no tag carries any stacked data
    val isEmpty = remember(tags) {
        // Flattening every stackedData list gives empty both for an empty tags list and for tags
        // whose lists are all empty. remember(tags) repeats this only when a different list is
        // passed in.
        tags.flatMap { it.stackedData }.isEmpty()
    }
    // The smaller top spacing applies only in the empty case, where the hint text is the first
    // child.
    val topPadding = if (isEmpty) LocalAppDimensions.current.smallSpacing else LocalAppDimensions.current.largeSpacing

    // The top padding comes before the caller's modifier, so it sits outside any padding or size
    // that modifier adds.
    Column(
        modifier = Modifier.padding(top = topPadding).then(modifier),
        verticalArrangement = Arrangement.Top,
    ){
        if (isEmpty) {
            // The testTag lets UI tests find the hint. The plural uses count 1 with format
            // argument 1, so the singular form is chosen.
            Text(
                text = buildAnnotatedString{ append(stringResource(R.string.tap_on)); withStyle(labelStyle.copy(fontWeight = FontWeight.Bold).toSpanStyle()) { append(pluralStringResource(id = R.plurals.icons, count = 1, formatArgs = arrayOf(1))) }
                },
                modifier = Modifier.fillMaxWidth().testTag("emptyStateTag"),
                color = LocalAppColorPalette.current.tertiary,
                style = labelStyle
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            // Tags whose stackedData lists are all empty still pass this check, so the hint and
            // the flow box can both appear.
            if (tags.isNotEmpty()) {
                QuadrantsFlowBoxContent(
                    data = tags,
                    onIconTapped = onTagTapped
                )
            }
        }

    }
}

@Composable
fun showEmptyState(
    modifier: Modifier,
) {
    val labelStyle = LocalTypography.current.monoLabel
    // Here the caller's modifier comes first and the medium top spacing is added after it, which
    // is the reverse of the order in showTags.
    Column(
        modifier = modifier.padding(top = LocalAppDimensions.current.mediumSpacing).fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = buildAnnotatedString{ append(stringResource(R.string.tap_on)); withStyle(labelStyle.copy(fontWeight = FontWeight.Bold).toSpanStyle()) { append(pluralStringResource(id = R.plurals.icons, count = 1)) } },
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColorPalette.current.tertiary,
            style = labelStyle
        )

        // The three sample images stack in the order sample3, sample, sample2, and each is scaled
        // to fit without cropping.
        Image(
            painter = painterResource(R.drawable.sample3),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(R.drawable.sample),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(R.drawable.sample2),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Returns a lambda with no arguments instead of emitting UI. Calling it passes the entry's Mood
 * key to onClick and ignores the entry's Int value.
 */
@Composable
fun MoodClickAction(
    onClick: (Mood) -> Unit,
    entry: Map.Entry<Mood, Int>
) = {
    onClick(entry.key)
}

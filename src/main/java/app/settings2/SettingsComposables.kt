/*
 * Holds two composable lambdas used by AiSettingsContent. animatedContent is the explanation
 * section shown inside AnimatedVisibility while the feature is enabled. emptyContent draws nothing
 * and fills the top bar's title slot. The explanation repeats one pattern twice: a small title, an
 * outline-colored divider, secondary body text and a full-width image.
 */
package app.settings2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R

/**
 * The lambda is typed as an AnimatedVisibilityScope extension so it can be passed straight as
 * AnimatedVisibility's content. Because it runs as a composable, its strings and theme values are
 * read from the composition locals on each composition, not when the property is created.
 */
val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // topSpacing above each section title separates it from the toggle row or from the image
        // before it.
        Text(
            text = stringResource(id = R.string.how_ai_helps),
            modifier = Modifier.padding(top = LocalDimensions.current.topSpacing),
            style = LocalTypography.current.titleSmall,
        )
        // The divider gets smallSpacing both above and below, so the title, line and body text are
        // evenly spaced.
        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = LocalDimensions.current.smallSpacing),
            color = LocalAppColorPalette.current.outline,
        )
        Text(
            text = stringResource(id = R.string.ai_helps_example),
            color = LocalAppColorPalette.current.secondaryText,
            style = LocalTypography.current.bodyMedium
        )
        // fillMaxWidth with ContentScale.Fit scales the image to the column width and keeps its
        // aspect ratio, so its height follows from its width.
        Image(
            painter = painterResource(id = R.drawable.ai_order),
            contentDescription = stringResource(id = R.string.order),
            modifier = Modifier
                .padding(top = LocalDimensions.current.smallSpacing)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
        // The second section uses the same layout as the first, with the screenshot strings and
        // image.
        Text(
            text = stringResource(id = R.string.screenshot),
            modifier = Modifier.padding(top = LocalDimensions.current.topSpacing),
            style = LocalTypography.current.titleSmall,
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = LocalDimensions.current.smallSpacing),
            color = LocalAppColorPalette.current.outline,
        )
        Text(
            text = stringResource(id = R.string.screenshot_description),
            color = LocalAppColorPalette.current.secondaryText,
            style = LocalTypography.current.bodyMedium
        )
        Image(
            painter = painterResource(id = R.drawable.ai_screenshot),
            contentDescription = stringResource(id = R.string.ai_screenshot_content_desc),
            modifier = Modifier
                .padding(top = LocalDimensions.current.smallSpacing)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * A stored no-op composable, passed where a slot must be filled but nothing should be drawn.
 */
val emptyContent: @Composable () -> Unit = {}

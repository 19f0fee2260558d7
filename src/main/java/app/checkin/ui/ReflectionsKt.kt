/*
 * Renders the empty-state reflection item: a heading tinted by the mood category's accent, then a
 * row holding a prompt text and a circular icon button that calls onCheckIn. Colors, spacing and
 * text styles come from the app's composition locals.
 */
package app.checkin.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.zalbenor.MoodCategoryUtils
import app.ui.buttons.IconTextButton as AppIconButton
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Side length of the check-in button's box, which the circular border is drawn around.
 */
val iconSize = 40.dp

@Composable
fun ReflectionListItem(
    mood: () -> Mood,
    modifier: Modifier = Modifier,
    onCheckIn: () -> Unit,
) {
    Column(
        modifier = modifier.padding(LocalAppDimensions.current.spacingMedium),
    ) {
        Text(
            text = stringResource(2131821546),
            color = MoodCategoryUtils.accentColor(mood().moodCategory),
            style = LocalAppTypography.current.bodyRegular,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the text all row width the button leaves, so long text wraps instead
            // of pushing the button out.
            Text(
                text = stringResource(2131820876),
                modifier = Modifier.weight(1f),
                color = LocalAppColorPalette.current.textPrimary,
                style = LocalAppTypography.current.bodyRegular,
            )
            // Size is applied before the border, so the ring fits the 40 dp box; it uses the
            // primary text color at alpha 0.125 and the theme's border width.
            AppIconButton(
                2131232185,
                Modifier
                    .size(iconSize)
                    .border(
                        width = LocalAppDimensions.current.borderWidth,
                        color = LocalAppColorPalette.current.textPrimary.copy(alpha = 0.125f),
                        shape = CircleShape,
                    ),
                onClick = onCheckIn,
            )
        }
    }
}

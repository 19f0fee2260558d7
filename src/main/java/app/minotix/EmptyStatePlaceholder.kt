/*
 * Lays out a full-size empty-state screen with horizontal padding. A two-line heading is pinned to
 * the top end, and along the bottom a three-line text sits beside a divider. The sp constants
 * declared below supply the text sizes, line heights and letter spacing.
 */
package app.minotix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.mood2.CoroutineLaunchers
import app.theme.AppDimensions
import app.theme.BodyFontFamily
import app.theme.DisplayFontFamily
import app.theme.LocalAppColorPalette

val PlaceholderTopSpacing = 46.sp
val TitleFontSize = 14.5.sp
val BodySpacing = 20.sp
val BodyLetterSpacing = 0.29.sp
val TextLineHeight = 50.6.sp
val TextLetterSpacing = 0.005.sp

@Composable
fun EmptyState() {
    val dimens = AppDimensions.appDimensions.current
    val colors = LocalAppColorPalette.current
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = dimens.horizontalPadding)
    ) {
        // weight(1f) gives this Box all of the column's height, so its children can anchor to its
        // top and bottom edges.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // With minLines and maxLines both 2, the heading always occupies two lines of
            // TextLineHeight, and longer text is cut after the second line. TextAlign.End keeps
            // the lines against the right edge of the TopEnd slot.
            Text(
                text = stringResource(2131821006),
                modifier = Modifier.align(Alignment.TopEnd),
                color = colors.textPrimary,
                fontSize = PlaceholderTopSpacing,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DisplayFontFamily,
                letterSpacing = TextLetterSpacing,
                textAlign = TextAlign.End,
                lineHeight = TextLineHeight,
                maxLines = 2,
                minLines = 2
            )
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart)
            ) {
                // Fixed at three lines, like the heading, so the row's height does not depend on
                // the string's length.
                Text(
                    text = stringResource(2131821005),
                    modifier = Modifier.weight(0.35f),
                    color = colors.textPrimary,
                    fontSize = TitleFontSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = BodyFontFamily,
                    letterSpacing = BodyLetterSpacing,
                    textAlign = TextAlign.Start,
                    lineHeight = BodySpacing,
                    maxLines = 3,
                    minLines = 3
                )
                CoroutineLaunchers.Divider(Modifier.weight(0.5f))
            }
        }
    }
}

/*
 * Draws the header card of the unique-feelings screen in one of two layouts, chosen by whether a
 * feeling is selected. With nothing selected, it shows a back button and a title on the left and
 * the passed index in large digits on the right. With a selection, it shows when that feeling was
 * last logged, its check-in count, its name tinted with its mood category's accent color, and its
 * still image. The composable keeps no state: the caller owns the selection and recomposes the
 * card when it changes.
 */
package app.streaks.uniquegrid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.IconTextButton
import app.zalbenor.MoodCategoryUtils
import app.mood2.DateArrayUtils
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.UniqueFeeling

/**
 * Passed as lineHeight on the title, replacing the line height that displayMedium would otherwise
 * supply.
 */
private val titleSize = 27.36.sp
/**
 * Overrides the font size of displayLarge for the count digits only.
 */
private val countSize = 122.sp
/**
 * Kept as a plain Float and turned into dp where it is used, so the image becomes a 95.dp square.
 */
private val cardHeight = 95f

@Composable
fun UniqueFeelingCard(index: Int, selected: UniqueFeeling?, onNavBack: () -> Unit){
    // A null selection picks the intro layout; any non-null feeling switches to the details layout
    // below.
    if (selected == null) {
        Row {
            // With weight(1f), the column takes all the width left after the count text is
            // measured, which pushes the number to the right edge.
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // The start padding is the sum of both insets, so the chevron sits further in than
                // the title below it.
                IconTextButton(
                    R.drawable.ic_chevron_left,
                    modifier = Modifier.padding(
                        start = LocalAppDimensions.current.edgeInset + LocalAppDimensions.current.iconInset
                    ),
                    text = stringResource(R.string.unique_feelings_back_text),
                    onClick = onNavBack,
                )
                Text(
                    text = stringResource(R.string.unique_describe),
                    modifier = Modifier.padding(
                        start = LocalAppDimensions.current.horizontalPadding,
                        top = LocalAppDimensions.current.itemSpacing
                    ),
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = titleSize,
                    style = LocalTypography.current.displayMedium,
                )
            }
            // Prints the index exactly as given; the screen passes the number of unique feelings,
            // so this is a total rather than a position.
            Text(
                text = "$index",
                modifier = Modifier.padding(
                    end = LocalAppDimensions.current.horizontalPadding
                ),
                fontSize = countSize,
                fontWeight = FontWeight.SemiBold,
                style = LocalTypography.current.displayLarge,
            )
        }
    } else {
        // The two padding calls stack: the top spacing is applied first, and the horizontal
        // padding is then added inside it.
        Row(
            modifier = Modifier
                .padding(top = LocalAppDimensions.current.topSpacing)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding),
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // The date is formatted with the pattern "MMM d, yyyy", which gives an abbreviated
                // month, the day without a leading zero and a four-digit year, and is then placed
                // into the string resource.
                Text(
                    text = stringResource(
                        id = R.string.gridunique_time_logged,
                        DateArrayUtils.formatDateTime(
                            selected.lastLogged.toLocalDateTime(),
                            "MMM d, yyyy"
                        )
                    ),
                    modifier = Modifier.padding(
                        top = LocalAppDimensions.current.topSpacing
                    ),
                    color = LocalAppColorPalette.current.tertiary,
                    style = LocalTypography.current.captionMono,
                )
                // totalCheckIns fills the format argument of the number-of-uses string.
                Text(
                    text = stringResource(
                        R.string.gridunique_number_of_uses,
                        selected.totalCheckIns
                    ),
                    color = LocalAppColorPalette.current.tertiary,
                    style = LocalTypography.current.captionMono,
                )
                // The name takes the accent color of its mood category, while the two caption
                // lines above use the palette's tertiary color.
                Text(
                    text = selected.mood.capitalizedName,
                    modifier = Modifier.padding(
                        top = LocalAppDimensions.current.itemSpacing
                    ),
                    color = MoodCategoryUtils.accentColor(selected.mood.moodCategory),
                    style = LocalTypography.current.displayLarge,
                )
            }
            // contentDescription uses the raw mood name, not the capitalized name shown in the
            // text.
            Image(
                painter = painterResource(id = selected.mood.stillDrawableRes()),
                contentDescription = selected.mood.name,
                modifier = Modifier.size(cardHeight.dp),
            )
        }
    }
}

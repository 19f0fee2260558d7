/*
 * Draws a certificate date panel: a decorative image centered at the back and, above it, a
 * centered column with a localized title and the given date. The zIndex values 0 and 1 put the
 * text over the image, and the column's vertical padding is derived from the screen height.
 */
package certificate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Applied as the image height, in dp.
 */
private val CardWidth = 300f

@Composable
fun CertificateDate(
    modifier: Modifier,
    date: LocalDate,
) {
    // Prints the full month name, an unpadded day and a four-digit year in the device locale, so a
    // day of 5 prints as 5, not 05. The month name follows the locale's language, and the
    // formatter is rebuilt on each composition.
    val formatter = DateTimeFormatter.ofPattern(
        "MMMM d, yyyy",
        Locale.getDefault(),
    )
    val dateString = formatter.format(date)

    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // toDp reads the Int as pixels, so the result is screenHeightDp divided by density, then
    // halved: 800 at density 2 gives 400 dp, then 200 dp of padding above and below the column.
    val screenHeight = with(LocalDensity.current) { screenHeightDp.toDp() } / 2

    val palette = LocalAppColorPalette.current
    val typography = AppTypography.LocalTypography.current

    Box(
        modifier = modifier.background(
            color = palette.background,
            shape = RectangleShape,
        ),
    ) {
        Image(
            modifier = Modifier
                .height(CardWidth.dp)
                .align(Alignment.Center)
                .zIndex(0f),
            painter = painterResource(
                id = org.lanmenia.telviren.R.drawable.certificate_date,
            ),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )

        // Padding on both vertical sides pushes the column's content toward the middle of the Box,
        // over the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(vertical = screenHeight)
                .zIndex(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = org.lanmenia.telviren.R.string.certificate_label_title),
                style = typography.monoLabel,
                color = palette.accentEnd,
            )
            Text(
                text = dateString,
                style = typography.monoLabel,
                color = palette.accentEnd,
            )
        }
    }
}

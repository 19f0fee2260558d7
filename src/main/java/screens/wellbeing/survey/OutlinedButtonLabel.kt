/*
 * Draws the centred text label of an answer button, taking its string from the answer and its
 * colour from whether the answer is selected.
 */
package screens.wellbeing.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.lanmenia.telviren.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import model.MoodFrequency
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTextStyles

@Composable
fun OutlinedButtonLabel(
    option: MoodFrequency,
    selected: Boolean,
) {
        val string = stringResource(option.labelRes)
        // A selected label uses the accent start colour and an unselected one the accent end
        // colour.
        val color = if (selected) LocalAppColors.current.accentStart else LocalAppColors.current.accentEnd
        val style = LocalAppTextStyles.current.bodyRegular
        Text(
            text = string,
            color = color,
            textAlign = TextAlign.Center,
            style = style,
        )
}

/** The answer's label. */
private val MoodFrequency.labelRes: Int
    get() = when (this) {
        // The when is an exhaustive expression over the four answers, so a new MoodFrequency entry
        // will not compile until it gets a label here.
        MoodFrequency.NOT_AT_ALL -> R.string.wellbeing_frequency_not_at_all
        MoodFrequency.A_LITTLE -> R.string.wellbeing_frequency_a_little
        MoodFrequency.SOMEWHAT -> R.string.wellbeing_frequency_somewhat
        MoodFrequency.VERY_OFTEN -> R.string.wellbeing_frequency_very_often
    }

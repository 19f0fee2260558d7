package screens.wellbeing.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import model.MoodFrequency
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTextStyles

/**
 * Option label, centred, in the body text style.
 */
class OutlinedButtonLabel(
    private val option: MoodFrequency,
    private val selected: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        val string = stringResource(option.labelRes)
        // Selected options use the start accent colour and unselected ones the end accent colour.
        val color = if (selected) LocalAppColors.current.accentStart else LocalAppColors.current.accentEnd
        val style = LocalAppTextStyles.current.bodyRegular
        Text(
            text = string,
            color = color,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}

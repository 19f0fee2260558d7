/*
 * Draws the hotline's country list as a bounded, scrollable card: each country becomes a row of
 * flag and name, the row whose code equals selectedCountryCode gets the other surface colour and
 * accent text, and a tap passes only that row's code out, leaving the selection itself to the
 * caller.
 */
package app.mentalhealth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/**
 * The country list of the hotline screen: one row per country (flag and name), the selected one
 * highlighted; a tap hands that country's code to [onCountrySelected].
 */
@Composable
fun CountryPicker(
    countries: List<CountryData>,
    selectedCountryCode: String,
    modifier: Modifier = Modifier,
    onCountrySelected: (String) -> Unit,
) {
    val dimens = LocalAppDimensions.current
    val palette = LocalAppColorPalette.current
    // The width is fixed at 240dp and the height capped at 400dp; verticalScroll lets a longer
    // list scroll within that cap.
    Column(
        modifier = modifier
            .width(240.dp)
            .heightIn(max = 400.dp)
            .background(palette.surfaceB, RoundedCornerShape(dimens.cornerRadius))
            .verticalScroll(rememberScrollState())
            .padding(vertical = dimens.spacingSmall),
    ) {
        // Every country gets a row, in list order; codes that repeat would both be highlighted
        // when selected, and an empty list leaves only the padded background.
        countries.forEach { country ->
            val selected = country.code == selectedCountryCode
            // clickable comes before background and padding, so the whole padded row, highlight
            // included, is the tap target.
            Row(
                modifier = Modifier
                    .clickable { onCountrySelected(country.code) }
                    .background(if (selected) palette.surfaceA else palette.surfaceB)
                    .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall)
                    .testTag("country_" + country.code),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = country.flag)
                Text(
                    text = country.name,
                    style = LocalTypography.current.bodyRegular,
                    color = if (selected) palette.accentEnd else palette.secondary,
                )
            }
        }
    }
}

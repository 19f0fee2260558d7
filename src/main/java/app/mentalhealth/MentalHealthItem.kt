package app.mentalhealth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/** One entry of a hotline group (a number to call or text, opening hours ...), on a rounded card. */
@Composable
fun MentalHealthItem(modifier: Modifier = Modifier, actionModel: String) {
    val dimens = LocalAppDimensions.current
    Text(
        text = actionModel,
        modifier = modifier
            .background(LocalAppColorPalette.current.surfaceA, RoundedCornerShape(dimens.cornerRadius))
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingMedium),
        style = LocalTypography.current.bodyRegular,
        color = LocalAppColorPalette.current.accentEnd,
    )
}

/*
 * Builds row content that stacks a text label above an icon, centred and spaced by the theme
 * spacing, both tinted with the palette's tertiary colour; the LabelTextButton extension applies
 * that lambda to the calling row.
 */
package app.regulate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette

/**
 * The icon is a drawable resource id, resolved through painterResource.
 */
fun LabelTextButtonLambda(
    label: String,
    icon: Int
): @Composable RowScope.() -> Unit = {
    val spacing = AppDimensions.appDimensions.current.spacing
    val palette = LocalAppColorPalette.current
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            color = palette.tertiary,
        )
        // The label doubles as the icon's content description, so accessibility services read the
        // same text that is shown above it.
        Icon(
            painter = painterResource(icon),
            contentDescription = label,
            tint = palette.tertiary,
        )
    }
}

/** The label and icon of a button, inside its row. */
@Composable
fun RowScope.LabelTextButton(text: String, iconRes: Int) = LabelTextButtonLambda(text, iconRes)(this)

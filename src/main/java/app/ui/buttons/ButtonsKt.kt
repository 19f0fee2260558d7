/*
 * Provides two full-width themed buttons built on Material 3's Button and TextButton, each drawing
 * a border whose width and colour default to the theme's cornerSize and secondary colour. All
 * defaults read the theme's current values when the composable runs. Button also fixes its own
 * height, while TextButton leaves the height to Material.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.BorderStroke
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.scaleDp
import androidx.compose.material3.Button as MaterialButton
import androidx.compose.material3.TextButton as MaterialTextButton

/**
 * The button's height comes from border.height, whose default is baseButtonHeight passed through
 * scaleDp. The label always uses the monoCaseLabel style.
 */
@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    borderColor: Color = LocalAppColorPalette.current.secondary,
    borderWidth: Dp = AppDimensions.current.cornerSize,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalAppColorPalette.current.accentEnd,
        contentColor = LocalAppColorPalette.current.background,
        disabledContainerColor = LocalAppColorPalette.current.surfaceA,
        // The label of a disabled button reads dim on its surfaceA fill (as PrimaryButton's).
        disabledContentColor = LocalAppColorPalette.current.secondaryText,
    ),
    border: ButtonSize = ButtonSize(
        AppDimensions.current.baseButtonHeight.scaleDp(),
    ),
) {
    // fillMaxWidth comes before the caller's modifier, so a width the caller sets cannot make the
    // button narrower. A height the caller sets wins over border.height, because the later height
    // is kept within the earlier constraints.
    val finalModifier = Modifier
        .fillMaxWidth()
        .then(modifier)
        .height(border.height)

    // borderColor and borderWidth only draw the border; the button's fill colour comes from
    // colors.
    MaterialButton(
        onClick = onClick,
        modifier = finalModifier,
        enabled = enabled,
        colors = colors,
        border = BorderStroke(
            width = borderWidth,
            color = borderColor,
        ),
    ) {
        // The label gets no explicit colour. Unless monoCaseLabel sets one, it uses the content
        // colour from colors, so it becomes secondaryText when enabled is false.
        Text(
            text = text,
            style = LocalTypography.current.monoCaseLabel,
        )
    }
}

/**
 * Full-width text button; its border uses the theme cornerSize and secondary colour unless
 * [borderWidth] and [borderColor] say otherwise.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = LocalAppColorPalette.current.accentEnd,
    style: TextStyle = LocalTypography.current.monoCaseLabel,
    borderColor: Color = LocalAppColorPalette.current.secondary,
    borderWidth: Dp = AppDimensions.current.cornerSize,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
) {
    // The modifier order matches Button, so the button always spans the available width.
    MaterialTextButton(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth().then(modifier),
        enabled = enabled,
        colors = colors,
        border = BorderStroke(
            width = borderWidth,
            color = borderColor,
        ),
    ) {
        // The explicit color overrides the content colour from colors. The label therefore keeps
        // the same colour whether the button is enabled or disabled.
        Text(
            text = text,
            color = color,
            style = style,
        )
    }
}

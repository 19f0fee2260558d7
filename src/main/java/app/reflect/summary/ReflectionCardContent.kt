/*
 * Lays out a card header followed by its body. The header is a transparent top app bar whose title
 * is the brush-tinted icon label and whose actions slot shows the optional topBar. The body is
 * then composed with side and bottom padding.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReflectionCardContent(
    bodyContent: @Composable (PaddingValues) -> Unit,
    brush: Brush,
    title: String,
    iconRes: Int,
    topBar: (@Composable () -> Unit)?
) {
    val cardColors = TopAppBarDefaults.topAppBarColors(
        containerColor = LocalAppColorPalette.current.transparent
    )

    TopAppBar(
        title = {
            ReflectionTextContent(
                brush = brush,
                text = title,
                iconRes = iconRes
            )
        },
        actions = { TopAppBarContent(topBar) },
        colors = cardColors
    )

    // Top padding stays at zero, while start, end and bottom all use spacingLarge.
    val paddingValues = PaddingValues(
        start = AppDimensions.appDimensions.current.spacingLarge,
        end = AppDimensions.appDimensions.current.spacingLarge,
        bottom = AppDimensions.appDimensions.current.spacingLarge,
    )

    // The body decides how to use this padding. ReflectionList and TakeAway both apply it through
    // Modifier.padding.
    bodyContent.invoke(paddingValues)

}

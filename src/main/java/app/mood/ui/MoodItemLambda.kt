/*
 * Returns lazy-list item content that wraps the given row content in an outlined button using the
 * theme border colour and width, with vertical padding taken from the app dimensions.
 */
package app.mood.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.AppTheme

/**
 * Dimensions and colours are read each time the returned lambda composes; bottom padding is
 * bottomSpacing doubled, so 8dp gives 16dp, and there is no horizontal padding.
 */
internal fun MoodItemLambda(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
): @Composable LazyItemScope.() -> Unit = {

    val contentModifier = Modifier.padding(
        start = 0.dp,
        top = AppDimensions.appDimensions.current.topSpacing,
        end = 0.dp,
        bottom = AppDimensions.appDimensions.current.bottomSpacing + AppDimensions.appDimensions.current.bottomSpacing
    )

    val borderColor = AppTheme.colors.border
    val border = BorderStroke(AppDimensions.appDimensions.current.borderWidth, borderColor)

    OutlinedButton(
        onClick = onClick,
        modifier = contentModifier,
        border = border,
        content = content,
    )
}

/*
 * Composable lambda that draws a single Button labelled through AppTheme.string. The button is
 * padded and sized from the theme dimensions and calls onClick when pressed.
 */
package app.toolitem

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.ui.buttons.Button
import kotlin.jvm.internal.Lambda

class ToolItemTitleLambda(
    val onClick: () -> Unit,
    val flags: Int
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when the change bits report nothing new and the composer can
        // skip.
        if ((changed and 0xb) != 2 || !composer.skipping) {

            val str = AppTheme.string(composer, 2131820663)

            // Horizontal padding and height are read from LocalAppDimensions, so they follow the
            // current theme.
            val padding =
                Modifier.padding(horizontal = composer.consume(LocalThemeDimens).horizontalPadding)
                    .height(composer.consume(LocalThemeDimens).buttonHeight)
            val composableLambdaCompositeKeyHash = this.flags
            // Bits from the captured flags are shifted into the Button's change mask.
            val on = composableLambdaCompositeKeyHash shr 12 and 0x70
            Button(
                str,
                onClick,
                padding,
                false,
                0L,
                0.0f,
                null,
                null,
                composer, on, 248
            )
        } else {
            // Keeps the previously emitted button as it is.
            composer.skipToGroupEnd()
        }
    }
}

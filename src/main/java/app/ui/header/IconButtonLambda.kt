/*
 * Wraps a click callback in a composable button with a fixed person-pin icon; invoking the
 * instance renders it.
 */
package app.ui.header

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.R
import app.ui.buttons.IconTextButton

internal class IconButtonLambda (
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconTextButton(
           iconRes = R.drawable.outline_person_pin_24,
            onClick = onClick,
        )
    }
}

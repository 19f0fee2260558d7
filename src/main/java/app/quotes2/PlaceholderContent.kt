package app.quotes2

import androidx.compose.material3.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppColorPalette
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import kotlin.jvm.internal.Lambda

/**
 * Decoration around the inner text field: shows a faded hint while the text is empty.
 */
class PlaceholderContent(
    val content_state: MutableState<String>
) : Lambda<Unit>(3), ((Composer, Int) -> Unit, Composer, Int) -> Unit {

    override fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
        }
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(445018460)
            // The hint appears only while content_state is empty. It is emitted before
            // innerTextField, which runs whether or not the text is empty.
            if (content_state.value.length == 0) {
                val hintModifier = Modifier.alpha(0.3f)
                val placeholderText = stringResource(2131821841)
                val hintStyle = (composer.consume(LocalAppTypography) as AppTextStyles).hint
                Text(placeholderText, hintModifier, (composer.consume(LocalAppColorPalette) as AppColorPalette).textColor(), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65528)
            }
            composer.endReplaceableGroup()
            // Passes on only the bits of dirty masked by 14, the part that concerns
            // innerTextField.
            innerTextField.invoke(composer, dirty and 14)
        }
    }

}

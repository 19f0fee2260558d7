package app.quotes2

import J0.Y3_2
import M0.l_2
import M0.t0_2
import androidx.compose.ui.Modifier
import app.theme.AppColorPalette
import app.theme.AppTextStyles
import app.theme.LocalAppColorPalette
import app.theme.LocalAppTypography
import kotlin.jvm.internal.Lambda

/**
 * Decoration around the inner text field: shows a faded hint while the text is empty.
 */
class PlaceholderContent(
    val content_state: t0_2<String>
) : Lambda<Unit>(3), ((l_2, Int) -> Unit, l_2, Int) -> Unit {

    override fun invoke(innerTextField: (l_2, Int) -> Unit, composer: l_2, changed: Int) {
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.k(innerTextField)) 4 else 2)
        }
        if ((dirty and 91) == 18 && composer.r()) {
            composer.y()
        } else {
            composer.e(445018460)
            // The hint appears only while content_state is empty. It is emitted before
            // innerTextField, which runs whether or not the text is empty.
            if (content_state.value.length == 0) {
                val hintModifier = Ed.z_2.e(Modifier, 0.3f)
                val placeholderText = B0.v0_2.p(composer, 2131821841)
                val hintStyle = (composer.x(LocalAppTypography) as AppTextStyles).hint
                Y3_2.b(placeholderText, hintModifier, (composer.x(LocalAppColorPalette) as AppColorPalette).textColor(), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65528)
            }
            composer.J()
            // Passes on only the bits of dirty masked by 14, the part that concerns
            // innerTextField.
            innerTextField.invoke(composer, dirty and 14)
        }
    }

}

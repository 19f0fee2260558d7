/*
 * Stores the changed flags for a later widgetsEducationHeader recomposition.
 */
package screens.education.widgets

import androidx.compose.runtime.Composer

private class ScreenRecomposeLambda(val changed: Int) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changedT: Int
    ) {
        return widgetsEducationHeader(composer, changed)
    }
}

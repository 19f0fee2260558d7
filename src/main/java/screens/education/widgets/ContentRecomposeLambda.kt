/*
 * Stores the arguments of an infoItem call so they can be replayed later with a composer.
 */
package screens.education.widgets

import androidx.compose.runtime.Composer

private class ContentRecomposeLambda(
    val state: EducationWidgetPage,
    val modifier: androidx.compose.ui.Modifier,
    val verticalArrangement: androidx.compose.ui.Modifier,
    val changed: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changedT: Int
    ) {
        // The stored changed is passed rather than changedT, so the replay repeats the original
        // call.
        return infoItem(
            state,
            modifier,
            verticalArrangement,
            composer,
            changed
        )
    }
}

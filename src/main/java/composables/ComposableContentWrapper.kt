/*
 * Defers a SelectCityAction call, passing the captured content, lambda and flags along with the
 * invoking composer.
 */
package composables

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import app.mood2.ComposeUtils
import app.mood2.SelectCityAction

class ComposableContentWrapper(
    private val content: Function2<Composer, Int, Unit>,
    private val lambda: ComposableLambda,
    private val changedFlags: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the captured changedFlags, with the lowest bit forced on, reach updateChangedFlags;
        // the changed argument is unused.
        SelectCityAction(content, lambda, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), flags)
    }
}

/*
 * Composable body for the lazy list's header: a centre-aligned top app bar coloured from the theme
 * palette's surfaceB, titled with ComposeSingletons.spacerLambda, with TopBarContent built from
 * the same visible flag and callback in its actions position.
 */
package app.reflect.summary

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.friendcode.dialog.ActionCallback
import app.theme.LocalAppColorPalette
import app.theme.MoodColors

class MoodHeaderItem(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: ActionCallback,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()

        // Same skip rule as the other item bodies: flags whose bits masked by 0x51 equal 16 skip
        // when the composer allows it.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = ComposeSingletons.spacerLambda
            val color = (composer.consume(LocalAppColorPalette) as MoodColors).surfaceB
            val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(color, 0L, composer, 30)

            // The actions lambda is wrapped by composableLambda under a fixed key, so the composer
            // keeps one instance for it across recompositions.
            CenterAlignedTopAppBar(
                title,
                null, null,
                composableLambda(composer, -181748048, true, TopBarContent(visibleState, viewModel)),
                0f, null, colors, composer, 3078, 182
            )
        }
    }
}

package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import kotlin.jvm.internal.Lambda

/** Composable lambdas shared by the main screen. */
object MainScreenLambdas {
    /**
     * Built once and held in the object, so every caller shares the same composable lambda
     * instance.
     */
    val mainScreenLambda =
        composableLambdaInstance(
            1574481688,
            false,
            FillWidthContentLambda,
        )

    object FillWidthContentLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // Skips recomposition when the changed flags report nothing new and the composer
            // allows skipping.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                Box(Modifier.fillMaxWidth(1.0f), composer, 6)
            }
        }
    }
}

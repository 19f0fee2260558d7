package composables

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer

object ComposableHolder {
    /**
     * Fixed group key for the lambda. Changing it makes the runtime treat the lambda as new
     * content.
     */
    const val POSITION_FIX = 1192592021

    val composableLambda = composableLambdaInstance(
        POSITION_FIX, false,
        ComposableLambdaBody
    )

    object ComposableLambdaBody : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Nothing to emit; skip the group when the inputs did not change
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}

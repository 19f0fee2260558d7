package app.gallalia

import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.InfiniteTransition
import kotlin.jvm.internal.Lambda

class ValueSupplier(private val stateHolder: InfiniteTransition.TransitionAnimationState<*, *>) : Lambda<Color>(0), Function0<Color> {

    override fun invoke(): Color {
        // The cast fails at runtime if the held value is not a Color.
        return stateHolder.value as Color
    }
}

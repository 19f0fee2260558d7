/*
 * Returns a graphicsLayer Modifier that reads alpha from a lambda at draw time, so alpha changes
 * avoid recomposition.
 */
package app.checkin.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun checkInDetailsContainer(alpha: () -> Float) : Modifier {
    return Modifier.graphicsLayer {
        this.alpha = alpha()
    }
}

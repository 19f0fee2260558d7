/*
 * Builds a constraint block that pins a composable flush to the parent's start and offset dp below
 * the parent's top.
 */
package app.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class OffsetConstraintLambda(
    val offset: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(startRef: ConstrainScope) {
        startRef.start.linkTo(startRef.parent.start, 0f.dp)

        startRef.top.linkTo(startRef.parent.top, offset.dp)
    }
}

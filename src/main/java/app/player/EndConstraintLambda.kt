/*
 * Builds a constraint block that pins a composable to the parent's top-right corner, pushed down
 * from the top by offset dp.
 */
package app.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class EndConstraintLambda(
    val offset: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(startRef: ConstrainScope) {
            startRef.top.linkTo(startRef.parent.top, offset.dp)

            startRef.end.linkTo(startRef.parent.end, 0f.dp)
    }
}

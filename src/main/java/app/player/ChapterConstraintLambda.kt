/*
 * Builds a constraint block that sits a composable directly above the given anchor and pins its
 * end to the parent's end, using bias as the end margin in dp, e.g. bias 16f gives 16.dp.
 */
package app.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class ChapterConstraintLambda(
    val bias: Float,
    val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(startRef: ConstrainScope) {
        with(startRef) {
            startRef.bottom.linkTo(anchor.top, 0f.dp)

            startRef.end.linkTo(startRef.parent.end, bias.dp)
        }
    }
}

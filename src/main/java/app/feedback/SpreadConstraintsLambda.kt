/*
 * Gives a ConstraintLayout child the parent's full height and spans it from the given reference's
 * end to the layout's end, inset by ReactDialogs.itemHeight. The constructor's parent is not
 * scope.parent.
 */
package app.feedback

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpreadConstraintsLambda(private val parent: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(parent.end)
        scope.end.linkTo(scope.parent.end, margin = ReactDialogs.itemHeight)
        scope.height = Dimension.fillToConstraints
    }
}

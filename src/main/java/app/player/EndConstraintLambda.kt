package app.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class EndConstraintLambda(
    val offset: Float
) : (ConstrainScope) -> Unit {
    /**
     * Applied as a ConstrainScope block; offset is read in dp.
     */
    override fun invoke(startRef: ConstrainScope) {
            startRef.e.linkTo(startRef.c.d, offset.dp)

            startRef.f.linkTo(startRef.c.e, 0f.dp)
    }
}

package app.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class OffsetConstraintLambda(
    val offset: Float
) : (ConstrainScope) -> Unit {
    /**
     * Applied as a ConstrainScope block; offset is read in dp.
     */
    override fun invoke(startRef: ConstrainScope) {
        startRef.d.linkTo(startRef.c.c, 0f.dp)

        startRef.e.linkTo(startRef.c.d, offset.dp)
    }
}

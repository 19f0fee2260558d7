package app.checkin.ui

import androidx.navigation.NavOptionsBuilder
import checkin.detail.nav.CheckInDetailDestination

// Variant 0 pops up to the check-in detail route inclusively; any other variant ignores a float value.
class NavigationLambda private constructor(private val variant: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                // Variant 0 throws ClassCastException for anything other than a NavOptionsBuilder,
                // and the other variant throws it for a non-Number.
                val it = p1 as NavOptionsBuilder
                val destination = CheckInDetailDestination.routePattern
                it.popUpTo(destination, PopUpToInclusiveLambda)
            }
            else -> (p1 as Number).toFloat()
        }
    }

    /**
     * The private constructor limits variants to these two shared instances, 0 and 1.
     */
    companion object {
        val navigateLambda = NavigationLambda(0)
        val noOpFloatLambda = NavigationLambda(1)
    }
}

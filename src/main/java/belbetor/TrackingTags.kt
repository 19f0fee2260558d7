package belbetor

import Q5.i_2

object TrackingTags {
    @JvmField
    val TAG: String = i_2.f("ConstraintTrkngWrkr")
}

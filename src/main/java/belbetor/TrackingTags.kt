/*
 * Holds the WorkManager log tag built with the library's tag prefix.
 */
package belbetor

import androidx.work.Logger

object TrackingTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}

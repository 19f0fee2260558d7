/*
 * Wraps a bound receiver as a no-argument callable so that one class can serve as several function
 * references. The kind passed at construction decides which receiver method runs. Only the
 * receiver is read here; the owner, name, signature and flags go to FunctionReferenceImpl.
 * ReflectSummaryScreen passes it as a dialog's dismiss callback.
 */
package app.reflect.summary

import app.mood2.DateArrayUtils
import wellbeingintro.OriginScreen as WellBeingOrigin
import kotlin.jvm.internal.FunctionReferenceImpl
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel
import app.navigation.buildQueryString
import app.friendcode.dialog.ActionCallback

/**
 * kind 0 hides an ActionCallback, 1 opens AiGallaLia from DeveloperSettingsViewModel, any
 * other value opens wellbeing research from AnalyzeViewModel; a receiver of the wrong type throws
 * ClassCastException.
 */
internal class AnalyzeActionRef(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The kind is fixed at construction, so every call on the same instance takes the same branch.
     */
    override fun invoke() {
        when (kind) {
            0 -> (receiver as ActionCallback).hide()
            1 -> {
                val receiver = this.receiver as DeveloperSettingsViewModel
                // Retrieve the latest CheckInAndDetails from pendingEffect
                val check = receiver.pendingEffect.value as CheckInAndDetails?
                val date = check?.checkIn?.localCreatedAt
                // When pendingEffect is null, or its check-in has no creation time, the let block
                // is skipped and no navigation happens.
                date?.let { dateVal ->
                    val dateInMillis = DateArrayUtils.toEpochMillis(dateVal)
                    // The route ends with the check-in time converted to epoch milliseconds as a
                    // single path segment.
                    receiver.navigateTo("AiGallaLia/$dateInMillis", false)
                }
            }
            else -> {
                val receiver = this.receiver as AnalyzeViewModel
                // The query string comes from one originScreen pair set to ANALYZE, appended after
                // the research/wellbeing path.
                receiver.navigateTo("research/wellbeing?" + buildQueryString("originScreen" to WellBeingOrigin.ANALYZE), false)
            }
        }
    }
}

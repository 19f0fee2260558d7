/*
 * Bundles a bound receiver and a kind switch into a no-argument callable. Kind 0 hides an
 * ActionCallback. Any other kind reads the pending effect of the developer settings view model and
 * navigates to a gallaLia route keyed by the check-in time. A receiver of the wrong type throws
 * ClassCastException.
 */
package app.reflect.summary

import app.mood2.DateArrayUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.friendcode.dialog.ActionCallback

internal class GallaLiaRef(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as ActionCallback).hide()
            else -> {
                val receiver = this.receiver as DeveloperSettingsViewModel
                // Retrieve the latest CheckInAndDetails from pendingEffect
                val check = receiver.pendingEffect.value as CheckInAndDetails?
                val date = check?.checkIn?.localCreatedAt
                // Nothing happens unless pendingEffect holds a CheckInAndDetails with a creation
                // time. A non-null value of any other type throws ClassCastException at the cast
                // above.
                date?.let { dateVal ->
                    val dateInMillis = DateArrayUtils.toEpochMillis(dateVal)
                    // Unlike kind 1 in AnalyzeActionRef, this route starts with a lowercase
                    // gallaLia.
                    receiver.navigateTo("gallaLia/$dateInMillis", false)
                }
            }
        }
    }
}

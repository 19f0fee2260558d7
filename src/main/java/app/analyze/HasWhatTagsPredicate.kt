/*
 * Matches only check-ins whose whatTags list holds at least one tag.
 */
package app.analyze

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

internal object HasWhatTagsPredicate : (CheckInAndDetails) -> Boolean {
    override fun invoke(checkInAndDetails: CheckInAndDetails): Boolean = checkInAndDetails.whatTags.isNotEmpty()
}

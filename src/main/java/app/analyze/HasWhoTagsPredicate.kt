/*
 * Matches only check-ins whose whoTags list holds at least one tag.
 */
package app.analyze

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

internal object HasWhoTagsPredicate : (CheckInAndDetails) -> Boolean {
    override fun invoke(checkInAndDetails: CheckInAndDetails): Boolean = checkInAndDetails.whoTags.isNotEmpty()
}

package app.analyze

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Keeps check-ins that have at least one where-tag.
 */
object NonEmptyWhereTagsPredicate : (CheckInAndDetails) -> Boolean {
    override fun invoke(checkIn: CheckInAndDetails): Boolean {
        // Returns false for an empty where-tag list, so those check-ins drop out.
        return checkIn.whereTags.isNotEmpty()
    }
}

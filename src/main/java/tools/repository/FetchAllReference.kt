/*
 * Invoking it suspends and returns the repository's buildJourneyChapters result.
 */
package tools.repository

class FetchAllReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.buildJourneyChapters()
}

/*
 * Invoking it suspends and returns the bookmark data source's getPreferences result.
 */
package tools.repository

class ProviderCallReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.bookmarkDataSource.getPreferences()
}

/*
 * Invoking it suspends and returns the result of the repository's dataStore read.
 */
package tools.repository

class CacheReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.dataStore.read()
}

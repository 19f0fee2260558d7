/*
 * Invoking it suspends and returns the remote data source's fetchTools result.
 */
package tools.repository

class FetchCallReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.remoteDataSource.fetchTools()
}

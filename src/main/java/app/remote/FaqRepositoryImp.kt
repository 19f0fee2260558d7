/*
 * Turns remote FAQ data into domain models for the help screens and runs the mapping on the IO
 * dispatcher. Each method maps the data source's Resource stream and falls back to an empty list
 * or null whenever a response is not a success.
 */
package app.remote

import app.data.converter.HelpQuestion
import app.data.converter.HelpSection
import app.remote2.Resource
import faq.remote.RemoteFaqDataSource
import com.google.firebase.firestore.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.remote.model.toModel

class FaqRepositoryImp(
    private val remoteDataSource: RemoteFaqDataSource
) : RemoteDataSource {

    override fun fetchSettingsList(source: Source): Flow<List<HelpSection>> {
        return remoteDataSource.getRemoteHelpQuestions(source).map { response ->
            if (response !is Resource.Success) {
                return@map emptyList()
            }
            // Duplicate ids keep their first item, and groupBy keeps sections in first-seen order.
            // For example, [a(id1,S1), b(id2,S2), c(id1,S1)] becomes S1:[a], S2:[b].
            response.data
                .distinctBy { item -> item.id }.map { it.toModel() }
                .groupBy { it.section }
                .map { HelpSection(it.key, it.value) }
        }.flowOn(Dispatchers.IO)
    }

    override fun fetchDetail(id: String?, source: Source): Flow<HelpQuestion?> {
        // A null id is still requested, as an empty string.
        return remoteDataSource.getRemoteHelpQuestionById(id ?: "", source)
            .map { response ->
                if (response !is Resource.Success) {
                    return@map null
                }
                response.data.toModel()
            }
            .flowOn(Dispatchers.IO)
    }
}

package quotes

import app.remote2.Resource
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.QuotesRemote

/**
 * The quotes of the "quotes" collection, read from the server or from the cache as the caller
 * asks.
 */
class QuotesServiceImp : QuotesService {

    /** Loading first, then the quotes or the error that kept them from loading. */
    override fun getQuotes(date: Source): Flow<Resource<List<QuotesRemote>>> = flow {
        emit(Resource.Loading)
        emit(
            runCatching { getRemoteQuotesAsync(date) }
                .fold({ Resource.Success(it) }, { Resource.Error(it.message) })
        )
    }

    override suspend fun getRemoteQuotesAsync(date: Source): List<QuotesRemote> =
        FirebaseFirestore.getInstance().collection("quotes").get(date).await()
            .toObjects(QuotesRemote::class.java)
}

package rating.remote

import app.remote2.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.ToolsRatingRemote

suspend fun FlowCollector<Resource<Unit>>.addRating(
    ratingService: ToolsRatingServiceImp,
    rating: ToolsRatingRemote
) {
    // Any exception from the awaited call, other than cancellation, is turned into Resource.Error
    // instead of propagating.
    emit(Resource.Loading)
    try {
        ratingService.client.add(rating).await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emit(Resource.Error("Error rating $rating, $e"))
        return
    }
    emit(Resource.Success(Unit))
}

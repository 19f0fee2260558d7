package rating.remote

import app.remote2.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.ToolsRatingRemote

suspend fun FlowCollector<Resource<Unit>>.addRating(
    ratingService: ToolsRatingServiceImp,
    rating: ToolsRatingRemote
) {
    // Any exception, from an emit or the awaited call, is turned into Resource.Error instead of
    // propagating.
    try {
        emit(Resource.Loading)
        ratingService.client.add(rating).await()
        emit(Resource.Success(Unit))
    } catch (e: Exception) {
        emit(Resource.Error("Error rating $rating, $e"))
    }
}

/*
 * Declares a single operation for sending tool ratings.
 */
package rating.remote

import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.remote.model.ToolsRatingRemote

/** Where tool ratings are sent. */
interface RatingRemoteSource {
    /**
     * Results arrive as Resource states in the returned flow.
     */
    fun rate(rating: ToolsRatingRemote): Flow<Resource<Unit>>
}

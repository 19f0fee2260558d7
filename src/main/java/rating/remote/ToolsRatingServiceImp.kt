package rating.remote

import app.remote2.Resource
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.lanmenia.telviren.data.remote.model.ToolsRatingRemote

/** Adds each rating to the "tools_ratings" collection: Loading, then Success or Error. */
class ToolsRatingServiceImp : RatingRemoteSource {
    val client = FirebaseFirestore.getInstance().collection("tools_ratings")

    override fun rate(rating: ToolsRatingRemote): Flow<Resource<Unit>> = flow { addRating(this@ToolsRatingServiceImp, rating) }
}

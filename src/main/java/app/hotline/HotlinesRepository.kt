/*
 * Loads the hotline list from a bundled raw JSON resource and parses it with Moshi into a map of
 * String keys to HotlineModel. It delivers the result as a flow with one value. Each collection
 * reads and parses the file again.
 */
package app.hotline

import app.di2.InjectedApplication
import app.util.readTextFile
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.models.HotlineItemModel
import org.lanmenia.telviren.data.models.HotlineModel

internal class HotlinesRepository(
    private val context: InjectedApplication,
    private val moshi: Moshi,
) : HotlineRepository {

    override fun getHotlines(): Flow<Map<String, HotlineModel>> {
        return flow {
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                HotlineModel::class.java,
                List::class.java,
                HotlineItemModel::class.java,
            )
            val adapter = moshi.adapter<Map<String, HotlineModel>>(type)
            val model =
                withContext(Dispatchers.IO) {
                    // Any failure while reading or parsing is caught and becomes null. A JSON null
                    // also gives null from fromJson. Both cases make the flow emit an empty map
                    // instead of failing.
                    try {
                        adapter.fromJson(context.readTextFile(R.raw.hotline_lines))
                    } catch (throwable: Throwable) {
                        null
                    }
                } ?: emptyMap()
            // Exactly one value is emitted, after which the flow completes.
            emit(model)
        }.flowOn(Dispatchers.IO)
    }
}

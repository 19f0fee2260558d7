/*
 * Loads emoji categories from a bundled raw JSON resource with Moshi and exposes them as a flow
 * that emits one map from category name to emoji characters. Reading and parsing run on the IO
 * dispatcher, and unreadable or malformed data yields an empty map instead of an error.
 */
package app.repository

import app.data.converter.EmojiModel
import app.di2.InjectedApplication
import app.util.readTextFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.models.EmojiCategoryAdapter

internal class EmojiRepositoryImp(
    private val context: InjectedApplication,
    private val moshi: Moshi
) : GroupSource {

    /**
     * The flow is cold, so every collection rereads and reparses the resource before emitting its
     * single map.
     */
    override fun observeGroups(): Flow<Map<String, List<String>>> = flow {
        val emojiListType = Types.newParameterizedType(
            List::class.java,
            EmojiCategoryAdapter::class.java,
        )

        val converter: JsonAdapter<List<EmojiCategoryAdapter>> = moshi.adapter(emojiListType)

        // Reads and parses the bundled JSON resource; any failure yields null
        val groups = withContext(Dispatchers.IO) {
            runCatching {
                converter.fromJson(context.readTextFile(R.raw.constants))
            }.getOrNull()
        }

        // Emojis grouped by their category name
        val byCategory: Map<String, List<String>> = groups.orEmpty()
            .flatMap { category ->
                category.emojis.map { emoji ->
                    EmojiModel(emoji.name, emoji.emoji, category.name)
                }
            }
            .groupBy({ it.category }, { it.character })
        // groupBy keeps first-seen category order and merges repeated names, so A=[x], B=[y],
        // A=[z] gives {A=[x, z], B=[y]}.
        emit(byCategory)
    }.flowOn(Dispatchers.IO)
}

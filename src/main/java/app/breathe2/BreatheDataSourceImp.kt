/*
 * Builds one breathing tool per BreathingPattern value, in enum order. getHapticParams reads each
 * pattern's raw JSON resource on the IO dispatcher and splits its entries into timing and
 * amplitude lists. getHapticPatterns builds the same tools with empty haptic lists and never reads
 * a file. Both paths go through createPractice, so ids, titles and resources match between them.
 */
package app.breathe2

import app.di2.InjectedApplication
import app.screens.toolbox.HomeTool
import app.util.readTextFile
import breathe.ui.BreathingPattern
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.data.local.source.breathe.BreatheHapticData

class BreatheDataSourceImp(
    private val context: InjectedApplication,
    private val jsonConverter: Moshi
) : BreatheDataSource {

    /**
     * The id is "breathe_" plus the lowercased enum name, so a constant named BOX gives
     * "breathe_box". The title and description strings are resolved through the context on each
     * call.
     */
    private fun createPractice(practice: BreathingPattern, timing: List<Long>, amplitude: List<Int>) =
        HomeTool.BreatheTool(
            id = "breathe_${practice.name.lowercase()}",
            title = context.getString(practice.titleRes),
            description = context.getString(practice.descriptionRes),
            thumbnail = practice.thumbnailRes,
            shareLink = practice.shareLink,
            jsonId = practice.jsonId,
            type = practice,
            hapticTimings = timing,
            hapticAmplitudes = amplitude
        )

    override suspend fun getHapticParams(): List<HomeTool.BreatheTool> =
        BreathingPattern.values().map { practice ->
            val jsonData = loadHapticData(practice.resourceId)
            // The timing and amplitude lists stay index-aligned, because entry i of each comes
            // from the same JSON element. An unreadable resource gives two empty lists.
            val timing = jsonData.map { it.timing }
            val amplitude = jsonData.map { it.amplitude }
            createPractice(practice, timing, amplitude)
        }

    override fun getHapticPatterns(): ArrayList<HomeTool.BreatheTool> =
        BreathingPattern.values().mapTo(arrayListOf()) { practice -> createPractice(practice, emptyList(), emptyList()) }

    /**
     * Loads haptic effect data from a raw JSON resource
     *
     * @param rawId the raw resource id
     * @return the parsed haptic data, or an empty list if it could not be read
     */
    private suspend fun loadHapticData(rawId: Int): List<BreatheHapticData> {
        // Building the List<BreatheHapticData> type lets Moshi return a list adapter instead of an
        // adapter for a single element.
        val type = Types.newParameterizedType(List::class.java,
            BreatheHapticData::class.java)

        val adapter: JsonAdapter<List<BreatheHapticData>> =
            jsonConverter.adapter(type, Util.NO_ANNOTATIONS, null)

        return withContext(IO) {
            // A read or parse failure becomes null here, and fromJson can also return null for a
            // JSON null. Both cases end as an empty list.
            runCatching {
                adapter.fromJson(context.readTextFile(rawId))
            }.getOrNull()
        } ?: emptyList()
    }
}

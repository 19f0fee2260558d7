/*
 * Collects every mood across each emitted check-in list, counts repeats, and forwards the eight
 * most frequent with their counts and still drawable resources.
 */
package app.gallalia

import app.di2.InjectedApplication
import app.zennolin.CommonEmotionData
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

class TopMoodsMapper<T>(private val downstream: FlowCollector<List<CommonEmotionData>>,
                                       private val resources: InjectedApplication) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val allMoods = mutableListOf<Mood>()
        (value as List<CheckInAndDetails>).forEach {
            allMoods.addAll(it.listMoods)
        }
        val groupedMoods = allMoods.groupingBy { it }.eachCount()
        val commonMoods = groupedMoods.map { (mood, count) ->
            CommonEmotionData(mood = mood, times = count, staticDrawable = mood.stillDrawableRes(resources))
        }.sortedByDescending { it.times }.take(8)

        downstream.emit(commonMoods)
    }
}

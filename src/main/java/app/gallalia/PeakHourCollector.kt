/*
 * Finds the time-of-day bucket with the most check-ins and publishes its title resource and every
 * mood from those check-ins to the view model.
 */
package app.gallalia

import app.data.converter.TimeOfDay
import app.zennolin.MostUsedEmotionData
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel

class PeakHourCollector(private val items: List<CheckInAndDetails>,
                                       private val viewModel: GallaLiaViewModel) {

    fun run() {
        val grouped = items.groupBy {
            TimeOfDay.fromLocalTime(it.checkIn.localCreatedAt.toLocalTime()).titleResId
        }
        
        // An empty list returns early and leaves both view model values unchanged.
        val peak = grouped.maxByOrNull { it.value.size } ?: return
        val hour = peak.key
        
        viewModel.titleResId.value = hour
        val moods = mutableListOf<MostUsedEmotionData>()
        val checkInsAtPeak = peak.value
        
        checkInsAtPeak.forEach { 
            // A check-in with two moods adds two entries, each stamped with its creation time.
            val checkInMoods = it.listMoods.map { m -> MostUsedEmotionData(m, it.checkIn.localCreatedAt) }
            moods.addAll(checkInMoods)
        }
        viewModel.highlights.value = moods
    }
}

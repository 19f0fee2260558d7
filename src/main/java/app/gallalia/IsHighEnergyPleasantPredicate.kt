/*
 * Singleton predicate that accepts a check-in whose primary mood or optional second mood falls in
 * the high-energy pleasant category.
 */
package app.gallalia

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.ui.mood.MoodCategory

class IsHighEnergyPleasantPredicate private constructor() : Lambda<Boolean>(1), Function1<CheckInAndDetails, Boolean> {

    override fun invoke(detail: CheckInAndDetails): Boolean {
        // A null second mood makes the right side compare null, which is false.
        return detail.mood.moodCategory == MoodCategory.HighEnergyPleasant ||
                detail.secondMood?.moodCategory == MoodCategory.HighEnergyPleasant
    }

    companion object {
        val instance = IsHighEnergyPleasantPredicate()
    }
}

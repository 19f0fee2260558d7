/*
 * Maps each mood category to one ColorFilter color; the when has no else, so a new category needs
 * a branch here.
 */
package app.data.converter

import org.lanmenia.telviren.ui.mood.MoodCategory

fun MoodCategory.toColor(): ColorFilter =
    when(this){
        MoodCategory.HighEnergyPleasant -> ColorFilter.YELLOW
        MoodCategory.LowEnergyPleasant -> ColorFilter.GREEN
        MoodCategory.LowEnergyUnpleasant -> ColorFilter.BLUE
        MoodCategory.HighEnergyUnpleasant -> ColorFilter.RED
    }

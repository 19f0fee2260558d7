/*
 * Describes one mood with energy and pleasantness scores and a grid tile. It derives a quadrant
 * category from the signs of the two scores, and uses that category to filter moods by color. It
 * resolves a drawable resource from the mood's name, and getShape parses that drawable's XML into
 * a path shape. The composable variants must run inside composition.
 */
package org.lanmenia.telviren.data.local.entity

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.data.converter.ColorFilter
import app.data.converter.toColor
import app.mood.grid.ZalbeNorCell
import grid.indexOfAttribute
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory
import org.xmlpull.v1.XmlPullParser
import app.selection.ScaledSvgPathShape
import app.share.capitalizeWords

@Keep
data class Mood(val id: String,
    val name: String,
    val description: String,
    val energy: Double,
    val pleasantness: Double,
    val tile: MoodCoordinates,
    val deleted: Boolean = false) {
    val capitalizedName: String by lazy {
        name.capitalizeWords()
    }

    /**
     * Row comes from tile.x and column from tile.y, so tile (6, 1) gives row 6 and column 1.
     */
    val row: Int by lazy {
        tile.x
    }

    val column: Int by lazy {
        tile.y
    }

    /**
     * Zero counts as non-negative, so energy 0.0 with pleasantness -0.1 gives
     * HighEnergyUnpleasant. The else branch is reached only when a score is NaN, because every
     * comparison is then false.
     */
    val moodCategory: MoodCategory by lazy {
        when {
            energy < 0.0 && pleasantness < 0.0 -> MoodCategory.LowEnergyUnpleasant
            energy < 0.0 && pleasantness >= 0.0 -> MoodCategory.LowEnergyPleasant
            energy >= 0.0 && pleasantness < 0.0 -> MoodCategory.HighEnergyUnpleasant
            energy >= 0.0 && pleasantness >= 0.0 -> MoodCategory.HighEnergyPleasant
            else -> MoodCategory.LowEnergyPleasant
        }
    }

    /**
     * In inspection mode this returns the default emoji. Otherwise it looks up "mood_" plus the
     * name, with hyphens, slashes and spaces turned into underscores, so "Fed Up" becomes
     * "mood_Fed_Up".
     */
    @Composable
    fun stillDrawableRes(): Int {
        return if (LocalInspectionMode.current) {
            R.drawable.ic_defaultemoji
        } else {
            val context = LocalContext.current
            val separators = "[-/ ]".toRegex()
            val nameWithoutSeparators = name.replace(separators, "_")
            context.resources.getIdentifier("mood_$nameWithoutSeparators", "drawable", context.packageName)
        }
    }

    /**
     * Performs the same lookup without composition, and falls back to the default emoji when
     * getIdentifier gives 0 or throws.
     */
    fun stillDrawableRes(context: Context): Int {
        return try {
            val separators = "[-/ ]".toRegex()
            val nameWithoutSeparators = name.replace(separators, "_")
            context.resources.getIdentifier("mood_$nameWithoutSeparators", "drawable", context.packageName)
                .takeIf { it != 0 } ?: R.drawable.ic_defaultemoji
        } catch (e: Exception) {
            R.drawable.ic_defaultemoji
        }
    }

    /**
     * Returns this mood only when its category's color equals the filter, and null otherwise, so
     * callers can drop non-matching moods.
     */
    fun filterByColor(filterColor: ColorFilter): Mood? {
        return if (moodCategory.toColor() == filterColor) {
            this
        } else {
            null
        }
    }

    // Reads the viewport size and path data of the mood's vector drawable
    @Composable
    fun getShape(): ScaledSvgPathShape? {
        // The resource id comes from the composable stillDrawableRes, so this parse depends on
        // that lookup.
        val ress = LocalContext.current.resources
        val xrp = ress.getXml(stillDrawableRes())
        var viewPortWidth: Float? = null
        var viewPortHeight: Float? = null
        var pathData: String? = null

        xrp.use {
            var eventType = xrp.eventType
            // The viewport is taken from the vector tag. Each path tag overwrites pathData, so the
            // last path in the file wins.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val name = xrp.getName()
                    if (name == "vector") {
                        viewPortWidth = xrp.getAttributeValue(xrp.indexOfAttribute("viewportWidth")).toFloatOrNull()
                        viewPortHeight = xrp.getAttributeValue(xrp.indexOfAttribute("viewportHeight")).toFloatOrNull()
                    } else if (name == "path") {
                        pathData = xrp.getAttributeValue(xrp.indexOfAttribute("pathData"))
                    }
                }

                eventType = xrp.next()
            }
        }

        // A shape is built only when path data is non-empty. A missing or unparsable viewport size
        // becomes 0f.
        return if (!pathData.isNullOrEmpty()) {
            ScaledSvgPathShape(name,
                pathData,
                viewPortWidth ?: 0f,
                viewPortHeight ?: 0f)
        } else {
            null
        }
    }

    companion object {

        /**
         * All three samples have negative energy and positive pleasantness, so each falls in
         * LowEnergyPleasant.
         */
        val Preview1 = Mood(tile = MoodCoordinates(0, 0), id = "0", name = "Feeling0", description = "feeling index 0", energy = -0.3, pleasantness = 0.3)
        val Preview2 = Mood(tile = MoodCoordinates(6, 1), id = "1", name = "Feeling1", description = "feeling index 1", energy = -0.33, pleasantness = 0.33)
        val Preview3 = Mood(tile = MoodCoordinates(6, 6), id = "2", name = "Feeling2", description = "feeling index 2", energy = -0.33, pleasantness = 0.33)


        /**
         * A null mood maps to null; otherwise the cell takes the tile's x and y.
         */
        fun Mood?.toGridCell(): ZalbeNorCell? {
            return this?.let {
                ZalbeNorCell(it.tile.x, it.tile.y)
            }
        }
    }
}

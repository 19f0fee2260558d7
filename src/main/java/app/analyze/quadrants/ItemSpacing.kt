package app.analyze.quadrants

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.converter.StackedBarInfo

/**
 * The sizes MoodCirclesDrawer stacks a tag bar's ovals with: an oval is itemWidth high and each
 * next one sits itemGap higher (the slot count of showTelviRenRow), with a smallGap shadow.
 */
object ItemSpacing {
    val ovalHeight = itemWidth.dp
    val stackStep = itemGap.dp
    val shadowBlur = smallGap.dp
    val shadowOffset = (smallGap / 2).dp
}

/** The vertical gradient an oval of one mood is filled with: its mood colour, top to bottom. */
val StackedBarInfo.colors: List<Color>
    get() = listOf(Color(moodColor.toULong()), Color(moodColor.toULong()))

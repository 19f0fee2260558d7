/*
 * Shows a date wheel covering the last two years next to a time wheel, with a darkening gradient
 * and a PickerSection drawn on top. Both wheels share one remembered LocalDateTime. When either
 * wheel snaps, the new date or time is joined with the other half taken from that state, stored
 * back, and passed to onSnappedTime. That keeps the two wheels from overwriting each other's part.
 */
@file:JvmName("DatePickerContent")

package ui.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.stream.Collectors
import ui.picker.defaultItemStyle

/**
 * Used only as the date wheel's width; the height given with it comes from the local itemHeight
 * inside the Box.
 */
val itemWidth = 150.dp
val itemHeight = 100.dp

// Darkens the top and bottom rows of the wheels and leaves the middle rows clear.
val colors = listOf(
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color.Transparent,
    Color.Transparent,
    Color.Transparent,
    Color.Transparent,
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000),
    Color(0x80000000)
)

@Composable
fun showDateTimePicker(
    modifier: Modifier,
    dateTime: LocalDateTime,
    color: Int,
    style: TextStyle = LocalAppTypography.current.pickerItem,
    textColor: Color = LocalAppColorPalette.current.pickerText,
    textStyle: ItemStyle,
    onSnappedTime: (LocalDateTime) -> Unit
) {

    // Seeded once from dateTime; because remember has no key, later values of the parameter are
    // ignored.
    val date = remember { mutableStateOf(dateTime) }
    // Captured at first composition, so the date range does not move forward past midnight while
    // the picker stays shown.
    val now = remember { LocalDate.now(ZoneId.systemDefault()) }
    // Fixed starting time for the time wheel, read from the initial state only.
    val time = remember { date.value.toLocalTime() }
    // Selectable dates: the last two years up to and including today.
    val dates: List<LocalDate> = remember {
        // datesUntil excludes its end, so plusDays(1) makes today the last entry; this gives 731
        // or 732 dates depending on leap days.
        now.minusYears(2)
            .datesUntil(now.plusDays(1))
            .collect(Collectors.toList())
    }
    val initialIndex = remember(dates) {
        // Gives -1 when the starting date is older than two years or later than today.
        dates.indexOf(date.value.toLocalDate())
    }

    Box(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Max),
        contentAlignment = Alignment.Center
    ) {
        // Shadows the top-level itemHeight: the picker font size in dp plus 10.dp, so 20sp at font
        // scale 1 gives 30.dp.
        val itemHeight =
            with(LocalDensity.current) { LocalAppTypography.current.pickerItem.fontSize.toDp() } + 10.dp
        // A date outside the range starts the wheel on the last date.
        val safeInitialIndex =
            if (initialIndex == -1) dates.lastIndex else initialIndex

        Row(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing)
        ) {
            // A snapped index picks the date from dates and keeps the current time of day from the
            // shared state.
            DateWheel(
                size = DpSize(itemWidth, itemHeight),
                itemHeight = safeInitialIndex,
                itemCount = dates.size,
                visibleCount = color,
                modifier = Modifier.weight(0.5f),
                enabled = false,
                onFocusItem = { snappedIndex ->
                    val snappedDateTime = LocalDateTime.of(dates[snappedIndex], date.value.toLocalTime())
                    date.value = snappedDateTime
                    onSnappedTime(snappedDateTime)
                },
                startPadding = dateLabelLambda(dates, textColor, style)
            )
            // A snapped time is attached to the date currently held in the shared state.
            WheelTimePicker(
                modifier = Modifier.weight(0.5f),
                time = time,
                visibleItems = color,
                style = defaultItemStyle(),
                onSnappedTime = { snappedTime ->
                    val snappedDateTime = date.value.toLocalDate().atTime(snappedTime.time)
                    date.value = snappedDateTime
                    onSnappedTime(snappedDateTime)
                }
            )
        }
        // Declared after the Row so it draws over both wheels; its 16 stops leave only the middle
        // four clear.
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(colors)))
        PickerSection(
            size = color,
            style = textStyle,
        )
    }
}

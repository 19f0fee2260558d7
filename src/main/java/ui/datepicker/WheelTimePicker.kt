/*
 * Shows a two-column wheel picker for an hour and a minute, starting from the given time with
 * seconds dropped. The current selection is kept in one remembered LocalTime that both wheels
 * update. Each wheel change writes its field into that time and then reports the whole time
 * through onSnappedTime, as an Hour or Minute variant carrying the wheel index. A dimming gradient
 * and a PickerSection are layered over the wheels only while the section state built from
 * style.selected is true.
 */
package ui.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import app.theme.AppColorPalette as AppColors
import app.theme.AppTypography as Typography

/**
 * Offsets and widths in dp; HourEndPadding and MinuteStartPadding are used as the widths of the
 * hour and minute labels.
 */
private const val NoOffset = 0f
private const val WheelWidth = 150f
private const val HourEndPadding = 50f
private const val MinuteStartPadding = 100f

// Dimmed top and bottom rows with a clear band in the middle for the selection overlay
private val FadeColors = listOf(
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
    Color(0x80000000),
)

/**
 * visibleItems sets both how many rows each wheel shows and the size of the overlay section;
 * horizontalPadding pads the start of the hour labels and the end of the minute labels, so it
 * widens the outer edges only.
 */
@Composable
fun WheelTimePicker(
    modifier: Modifier = Modifier,
    time: LocalTime,
    visibleItems: Int = 4,
    textStyle: TextStyle = Typography.current.monoLabel,
    textColor: Color = AppColors.current.accentStart,
    horizontalPadding: Float = NoOffset,
    style: ItemStyle,
    onSnappedTime: (snappedTime: SnappedTime) -> Unit
) {
    // Truncating drops seconds and nanos, so 09:41:37.5 becomes 09:41. The state is remembered
    // without a key, so a later change to time does not reset it.
    var pickerTime by remember { mutableStateOf(time.truncatedTo(ChronoUnit.MINUTES)) }
    // Captured once so the wheels keep their starting index while pickerTime changes during
    // scrolling.
    val initialHour = remember { pickerTime.hour }
    val initialMinute = remember { pickerTime.minute }
    // Each list holds values equal to their indexes (hourList[i] == i), which lets onChange pass a
    // wheel index straight to withHour or withMinute.
    val hourList = remember { buildList { for (hour in 0 until 24) add(hour) } }
    val minuteList = remember { buildList { for (minute in 0 until 60) add(minute) } }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        contentAlignment = Alignment.Center
    ) {
        // Row height is the monoLabel font size converted to dp plus 10dp, for example 14sp at
        // density scale 1 gives 24dp; it ignores the textStyle parameter.
        val ht = with(LocalDensity.current) { Typography.current.monoLabel.fontSize.toDp() } + 10.dp

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent, RectangleShape)
        ) {
            // Hour wheel with 24 items. pickerTime is updated before the callback, so the reported
            // Hour value carries the new hour with the minute already chosen.
            InfiniteWheelView(
                modifier = Modifier.weight(0.5f),
                initialIndex = initialHour,
                count = hourList.count(),
                itemHeight = DpSize(WheelWidth.dp, ht),
                visibleItems = visibleItems,
                content = { index ->
                    val hour = hourList[index]
                    Text(
                        modifier = Modifier
                            .padding(
                                start = horizontalPadding.dp
                            )
                            .width(HourEndPadding.dp),
                        style = textStyle,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        text = if (hour < 10) "0$hour" else hour.toString()
                    )
                },
                onChange = {
                    pickerTime = pickerTime.withHour(it)
                    onSnappedTime(SnappedTime.Hour(localTime = pickerTime, index = it))
                }
            )
            // Minute wheel with 60 items; its callback keeps the current hour and reports a Minute
            // value after updating pickerTime.
            InfiniteWheelView(
                modifier = Modifier.weight(0.5f),
                initialIndex = initialMinute,
                count = minuteList.count(),
                itemHeight = DpSize(WheelWidth.dp, ht),
                visibleItems = visibleItems,
                content = { index ->
                    val minute = minuteList[index]
                    Text(
                        modifier = Modifier
                            .padding(
                                end = horizontalPadding.dp
                            )
                            .width(MinuteStartPadding.dp),
                        style = textStyle,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        text = if (minute < 10) "0$minute" else minute.toString()
                    )
                },
                onChange = {
                    pickerTime = pickerTime.withMinute(it)
                    onSnappedTime(SnappedTime.Minute(localTime = pickerTime, index = it))
                }
            )
        }

        // Drawn after the Row, so the gradient and then the PickerSection sit on top of the
        // wheels.
        val isSelected by rememberPickerSectionState(style.selected)
        if (isSelected) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(FadeColors))
            )
            PickerSection(
                size = visibleItems,
                style = style
            )
        }
    }
}

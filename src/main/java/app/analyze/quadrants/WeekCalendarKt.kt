/*
 * Renders a seven-day list of clickable rows that starts at a given date, or at today when none is
 * given. WeekCalendar walks the days, looks up each day's moods by its ISO day-of-week number and
 * hands them to DayColumn. A tap sends that row's LocalDate back through selectionHandler.
 * DayColumn shows the day's name and date, up to three mood names and icons, and a badge counting
 * the rest. With no mood data, a no-data message sits above the rows and the rows get less
 * vertical padding.
 */
package app.analyze.quadrants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import app.data.converter.AnalyzeDate
import app.share.capitalizeWords
import app.share.clickableComposed as clickableItem
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.LocalAppDimensions as appDimensions

/**
 * Side length of each mood icon and of the empty placeholder circle in a day row.
 */
private val moodSlotHeight = 40.dp
/**
 * End padding of the icon strip, kept apart from the theme's itemSpacing used between row columns.
 */
private val itemSpacing = 12.dp

@Composable
fun WeekCalendar(
    moodsByDay: Map<Int, List<Mood>>?,
    startDate: AnalyzeDate?,
    modifier: Modifier,
    selectionHandler: (LocalDate) -> Unit
) {

    val dimens = appDimensions.current
    val colorPalette = LocalAppColorPalette.current
    val typography = LocalTypography.current

    // A null startDate falls back to today in the device's time zone, so the list then begins
    // today rather than on a fixed weekday.
    val weekStart = startDate?.startDate ?: LocalDate.now(ZoneId.systemDefault())
    val labelStyle = typography.monoLabel

    // Rows get the extra iconSpacing of vertical padding only when mood data exists; a null map
    // and an empty map both take the smaller value.
    val minCellHeight: Dp = if(moodsByDay.isNullOrEmpty()){
        dimens.sectionSpacing
    } else {
        dimens.sectionSpacing + dimens.iconSpacing
    }
    Column(modifier = modifier) {
        if (moodsByDay.isNullOrEmpty()) {
            Text(
                buildAnnotatedString {
                    append(stringResource(R.string.record_no_data_title))
                    withStyle(labelStyle.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
                        append(pluralStringResource(R.plurals.msg_label_mood, 1))
                    }
                },
                color = colorPalette.tertiary,
                style = labelStyle
            )
        }

        // Keys are ISO day numbers, Monday 1 to Sunday 7, so a list starting on a Wednesday looks
        // up 3,4,5,6,7,1,2. The map holds no dates, so it must carry only this week's moods.
        for (dayOffset in 0 until 7) {
            val date = weekStart.plusDays(dayOffset.toLong())
            // A missing key yields an empty list, and that day then shows the placeholder circle.
            val moods = moodsByDay?.get(date.dayOfWeek.value) ?: emptyList()
            DayColumn(
                date = date,
                moods = moods,
                modifier = Modifier
                    .clickableItem(true) { selectionHandler(date) }
                    .padding(vertical = minCellHeight),
            )
            // A divider follows every row, the seventh included, inset at the end by itemSpacing.
            HorizontalDivider(modifier = Modifier.padding(end = dimens.itemSpacing), color = colorPalette.surfaceB)

        }
    }
}

/**
 * Lays out one day as a row split by weight 1:1:2 into date text, mood names and mood icons. At
 * most three moods are drawn, and any extra ones are counted in a badge.
 */
@Composable
private fun DayColumn(
    date: LocalDate,
    moods: List<Mood>,
    modifier: Modifier
) {
    val visible = moods.take(3)
    val dimens = appDimensions.current
    val labelStyle = LocalTypography.current.captionMono

    val colorPalette= LocalAppColorPalette.current

    val dayName = date.dayOfWeek.getDisplayName(
        TextStyle.FULL,
        Locale.getDefault()
    )
    // "MMM d" gives the abbreviated month and the day without a leading zero in the default
    // locale, e.g. "Mar 5" in English.
    val monthDay = date.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))


    // The caller's modifier comes after fillMaxHeight, so its click handling and vertical padding
    // wrap the whole row.
    Row(
        modifier = Modifier
            .fillMaxHeight(1f)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        verticalAlignment = Alignment.Top
    )
    {
        Column(
            modifier = Modifier.weight(.25f),
        ) {
            Text(
                text = dayName,
                color =  colorPalette.accentStart,
                style = labelStyle
            )

            Text(
                text = monthDay,
                color =  colorPalette.accentStart,
                style = labelStyle
            )
        }
        Column(
            modifier = Modifier.weight(.25f),
        ) {
            visible.forEach { mood ->
                Text(
                    text =  mood.name.capitalizeWords(),
                    color = colorPalette.tertiary,
                    style = LocalTypography.current.captionMonoSmall
                )
            }

        }


        Box(
            modifier = Modifier
                .padding(vertical = dimens.sectionSpacing)
                .weight(.5f)
        ) {
            Row(
                modifier = Modifier
                    .padding(end = itemSpacing)
                    .fillMaxHeight(1f)
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no moods, a single filled circle of icon size takes the place of the icons.
                if (visible.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .padding(dimens.iconSpacing)
                            .size(moodSlotHeight)
                            .background(colorPalette.surfaceB, CircleShape)
                    )
                } else {

                        visible.forEach {mood->
                            Box(modifier = Modifier.padding(dimens.iconSpacing)) {
                                Image(
                                    painter = painterResource(id = mood.stillDrawableRes()),
                                    contentDescription = null,
                                    modifier = Modifier.size(moodSlotHeight),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                }
            }

            // Badge counting the moods beyond the three that are shown
            if (moods.size > 3) {
                // The badge is aligned CenterEnd in the same Box as the icon row, so it draws over
                // the last icon; with five moods it reads +2.
                Box(
                    modifier = Modifier
                        .size(dimens.badgeSize)
                        .background(colorPalette.surfaceB.copy(alpha = 0.7f), CircleShape)
                        .align(Alignment.CenterEnd)
                ) {
                    Text(
                        text = "+${moods.size - 3}",
                        modifier = Modifier.align(Alignment.Center),
                        color = colorPalette.accentStart,
                        style = labelStyle
                    )
                }
            }
        }
    }
}

package ui.datepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.BackButton
import app.ui.buttons.PrimaryButton
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.lanmenia.telviren.R

/**
 * Picks a new date and time for a check-in, starting at [selectedDateTime]: a date (today or
 * earlier) and a time; Save hands the pair to [onDateTimeSelected], the back arrow calls [navigateUp].
 */
@Composable
fun DateTimePicker(
    selectedDateTime: LocalDateTime,
    modifier: Modifier = Modifier,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    navigateUp: () -> Unit,
) {
    val today = LocalDate.now()
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateTime.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) =
                !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isAfter(today)
        },
    )
    val timeState = rememberTimePickerState(selectedDateTime.hour, selectedDateTime.minute)
    Column(modifier.verticalScroll(rememberScrollState())) {
        BackButton(onClick = navigateUp)
        DatePicker(state = dateState, showModeToggle = false)
        TimePicker(state = timeState)
        PrimaryButton(text = stringResource(R.string.save), onClick = {
            val date = dateState.selectedDateMillis
                ?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() } ?: selectedDateTime.toLocalDate()
            onDateTimeSelected(date.atTime(timeState.hour, timeState.minute))
        })
    }
}

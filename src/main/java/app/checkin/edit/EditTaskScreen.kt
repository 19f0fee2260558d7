/*
 * Renders the edit screen for one task type: a header with a title and back button, a description,
 * an input and a save button. The STEPS type gets a numeric text field, and every other type gets
 * a wheel time picker. Both inputs write into one shared integer state, and the save button hands
 * that integer to the caller. Starting values come from the nullable start parameters and are read
 * when the screen first composes.
 */
package app.checkin.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalTime
import java.time.temporal.ChronoField
import app.theme.AppDimensions
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette
import app.ui.datepicker.WheelPickerDefaults
import ui.datepicker.WheelTimePicker
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.ui.util.Keyboard
import app.ui.util.keyboardAsState
import app.checkin.describe.EditTaskType

/**
 * Shared with TaskCardContent, which sizes the entered digits with it.
 */
val STEPS_FONT_SIZE = 55.sp
private val TIME_PICKER_HEIGHT = 100.dp

@Composable
fun EditTaskContent(
    editTaskType: EditTaskType,
    modifier: Modifier,
    startHour: Int?,
    startMinute: Int?,
    startDuration: Int?,
    onSaveFitnessClick: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    val taskName = stringResource(editTaskType.labelRes)
    // Value reported by the save button, seeded by the task type's position
    val valueState = remember {
        mutableIntStateOf(
            when (editTaskType.ordinal) {
                0 -> startHour ?: 0
                1 -> startMinute ?: 0
                else -> startDuration ?: 0
            }
        )
    }
    val initialTime = remember {
        // The picker's start value is startHour for every type but SLEEP and startMinute for
        // SLEEP. It is treated as minutes of the day and turned into seconds, so 450 gives 27000
        // seconds, which is 07:30, and a missing value gives midnight.
        val totalSeconds =
            ((if (editTaskType != EditTaskType.SLEEP) startHour else startMinute) ?: 0) * 60L
        // Capped at the last second of the day
        LocalTime.ofSecondOfDay(totalSeconds.coerceAtMost(24 * 60 * 60 - 1L))
    }

    Column(
        modifier = Modifier
            .background(LocalAppColorPalette.current.background)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = taskName,
                modifier = Modifier.weight(1f),
                color = LocalAppColorPalette.current.onAccent,
                fontWeight = FontWeight.Bold,
                style = AppTextStyles.current.heading
            )
            IconTextButton(
                iconRes = 2131232083,
                contentDescription = stringResource(2131820891),
                onClick = onBackClick
            )
        }

        Text(
            text = stringResource(editTaskType.descRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimensions.current.contentPadding),
            color = LocalAppColorPalette.current.textSecondary,
            style = AppTextStyles.current.heading
        )

        if(editTaskType == EditTaskType.STEPS) {
            // Keyed on startDuration, so a new startDuration rebuilds the text. The cursor is
            // placed after the last digit so that typing appends.
            val stepsInput = remember(startDuration) {
                mutableStateOf(
                    if (startDuration != null) {
                        val text = startDuration.toString()
                        TextFieldValue(text, TextRange(text.length, text.length))
                    } else {
                        TextFieldValue()
                    }
                )
            }
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            val keyboardState = keyboardAsState()

            // When the keyboard closes, focus is dropped so the field doesn't keep a cursor
            // without a keyboard.
            LaunchedEffect(keyboardState.value) {
                if (keyboardState.value == Keyboard.Closed) {
                    focusManager.clearFocus()
                }
            }

            // The Unit key runs this only once while this branch stays composed, so the field gets
            // focus when the steps input first appears.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }

            TaskCardContent(
                focusRequester = focusRequester,
                textState = stepsInput,
                minuteState = valueState
            )
        } else {
            WheelTimePicker(
                modifier = Modifier
                    .padding(
                        horizontal = AppDimensions.current.contentPadding,
                        vertical = AppDimensions.current.verticalPadding
                    )
                    .fillMaxWidth(),
                time = initialTime,
                style = WheelPickerDefaults.selectorProperties(
                    shape = RoundedCornerShape(AppDimensions.current.pickerCornerRadius),
                    color = LocalAppColorPalette.current.onAccent
                )
            ) { snappedTime ->
                valueState.intValue = snappedTime.time.get(ChronoField.MINUTE_OF_DAY)
            }
        }

        Button(
            text = stringResource(editTaskType.buttonRes),
            onClick = { onSaveFitnessClick(valueState.intValue) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

package ui.datepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.ui.buttons.BackButton
import app.ui.buttons.PrimaryButton
import app.ui.datepicker.WheelPickerDefaults
import java.time.LocalDateTime
import org.lanmenia.telviren.R

/**
 * Picks a new date and time for a check-in on the date and time wheels of [showDateTimePicker], starting at
 * [selectedDateTime]; Save hands the last snapped date-time to [onDateTimeSelected], the back arrow calls [navigateUp].
 */
@Composable
fun DateTimePicker(
    selectedDateTime: LocalDateTime,
    modifier: Modifier = Modifier,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    navigateUp: () -> Unit,
) {
    var picked by remember { mutableStateOf(selectedDateTime) }
    Column(modifier) {
        BackButton(onClick = navigateUp)
        showDateTimePicker(
            modifier = Modifier,
            dateTime = selectedDateTime,
            color = 2,
            textStyle = WheelPickerDefaults.selectorProperties(
                shape = RoundedCornerShape(LocalAppDimensions.current.pickerCornerRadius),
                color = LocalAppColorPalette.current.onAccent
            ),
            onSnappedTime = { picked = it }
        )
        PrimaryButton(text = stringResource(R.string.save), onClick = { onDateTimeSelected(picked) })
    }
}

package app.checkin.health

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.checkin.describe.ActivitySource
import app.theme.AppTheme
import app.ui.buttons.CloseButton
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R

/**
 * Sets a check-in's sleep, exercise (minutes) or step count by hand, starting at the current value;
 * Save hands the value to [onValueSelected], the close icon calls [onDismiss].
 */
@Composable
fun HealthValuePicker(
    type: ActivitySource,
    modifier: Modifier = Modifier,
    exerciseMinutes: Int?,
    sleepMinutes: Int?,
    stepCount: Int?,
    onValueSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // sleep up to 16 h and exercise up to 5 h in 5-minute steps, steps up to 50,000 in hundreds
    val (current, max, step) = when (type) {
        ActivitySource.SLEEP -> Triple(sleepMinutes, 16 * 60, 5)
        ActivitySource.EXERCISE -> Triple(exerciseMinutes, 5 * 60, 5)
        else -> Triple(stepCount, 50_000, 100)
    }
    val value = remember(type) { mutableFloatStateOf((current ?: 0).coerceIn(0, max).toFloat()) }
    val picked = (value.floatValue / step).toInt() * step
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(type.label), Modifier.weight(1f), color = AppTheme.colors.content, style = AppTheme.typography.title)
            CloseButton(onClick = onDismiss)
        }
        Text(type.formatValue(picked), color = AppTheme.colors.content, style = AppTheme.typography.body)
        Slider(value = value.floatValue, onValueChange = { value.floatValue = it }, valueRange = 0f..max.toFloat())
        PrimaryButton(text = stringResource(R.string.save), onClick = { onValueSelected(picked) }, modifier = Modifier.fillMaxWidth())
    }
}

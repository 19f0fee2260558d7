/*
 * Settings screen for a breathing session. It has a header with a back button, a duration picker
 * that steps through BreatheDuration.DURATIONS by index, a hint switch shown only for NORMAL
 * speed, and a start button. The duration index and the switch state are local remembered state.
 * The selected duration and the arrow enabled flags are recomputed from the index whenever it
 * changes. Starting hands the chosen duration and the switch value to onStartClick.
 */
package app.breathe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import app.ui.buttons.IconTextButton as AppIconButton
import app.ui.buttons.PrimaryButton
import app.ui.settings.SwitchRow
import androidx.compose.ui.unit.sp
import app.util.LocalHapticFeedbackEnabled
import app.util.triggerHapticFeedback
import org.lanmenia.telviren.R

/**
 * Very large size for the picker's central number.
 */
val DurationFontSize = 190.sp

/**
 * Breathing session settings: duration picker, optional toggle and start button.
 */
@Composable
fun SettingsBody(
    enabled: Boolean,
    speed: BreatheRequest,
    duration: Long,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onStartClick: (BreatheDuration, Boolean) -> Unit,
) {
    // Read during composition because the click lambdas below cannot read composition locals
    // themselves.
    val context = LocalContext.current
    // Also captured here so the click lambdas can pass it to triggerHapticFeedback.
    val hapticEnabled = LocalHapticFeedbackEnabled.current

    // ---- 1. local state variables
    val showHint = remember { mutableStateOf(enabled) }

    // Keyed on duration, so a new duration from the caller resets the picker, while the user's own
    // steps survive recomposition until then.
    val durationIndex = remember(duration) {
        // A duration with no entry in the map falls back to index 0, the first entry in DURATIONS.
        mutableIntStateOf(BreatheDuration.DURATION_INDEX_BY_SECONDS[duration] ?: 0)
    }

    // Reading intValue in the key subscribes to it, so each arrow click yields the matching entry.
    val selectedDuration = remember(durationIndex.intValue) {
        // Valid only while the index stays within DURATIONS, which the arrow enabled flags
        // enforce.
        BreatheDuration.DURATIONS[durationIndex.intValue]
    }

    // Index 0 disables the decrease arrow, so the index never goes below 0.
    val canDecrease = remember(durationIndex.intValue) {
        // Each click changes the index by exactly one, so this bound is enough.
        durationIndex.intValue > 0
    }

    // At lastIndex the increase arrow is disabled, so with four durations the index stays within
    // 0..3.
    val canIncrease = remember(durationIndex.intValue) {
        // Each increase moves by exactly one, so the index can reach lastIndex but never pass it.
        durationIndex.intValue < BreatheDuration.DURATIONS.lastIndex
    }

    // ---- 2. content column
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ---- 3. header row
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) takes all the remaining width, which pushes the back button to the row's
            // end.
            Text(
                text = stringResource(R.string.session_type_together),
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                fontWeight = FontWeight.Bold,
                style = LocalAppTypography.current.title,
            )

            // back button
            AppIconButton(
                iconRes = R.drawable.ic_button_arrow_previous,
                contentDescription = stringResource(2131820891),
                tint = LocalAppColors.current.textPrimary,
                onClick = onBackClick,
            )
        }

        // Separates the header from the picker.
        Spacer(Modifier.height(LocalAppDimens.current.large))

        // ---- 4. duration picker
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // left arrow (decrease duration)
            AppIconButton(
                iconRes = R.drawable.ic_button_arrow_back,
                enabled = canDecrease,
                contentDescription = stringResource(2131821416),
                tint = if (canDecrease)
                    LocalAppColors.current.textPrimary
                else
                    LocalAppColors.current.textDisabled,
                onClick = {
                    triggerHapticFeedback(context, hapticEnabled)
                    durationIndex.intValue -= 1
                },
            )

            // minutes text
            Text(
                text = selectedDuration.amount().toString(),
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.copy(fontSize = DurationFontSize),
            )

            // right arrow (increase duration)
            AppIconButton(
                iconRes = R.drawable.ic_button_arrow_forward,
                enabled = canIncrease,
                contentDescription = stringResource(2131821533),
                tint = if (canIncrease)
                    LocalAppColors.current.textPrimary
                else
                    LocalAppColors.current.textDisabled,
                onClick = {
                    triggerHapticFeedback(context, hapticEnabled)
                    durationIndex.intValue += 1
                },
            )
        }

        // The subtitle changes with the selected duration through its own resource.
        Text(
            text = stringResource(selectedDuration.subtitleRes),
            modifier = Modifier.padding(vertical = LocalAppDimens.current.medium),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.body,
        )

        // Separates the picker from the options below it.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.divider,
        )

        // toggle is only offered for the normal speed
        if (speed == BreatheRequest.NORMAL) {
            // The switch starts from enabled and is remembered without a key, so later changes to
            // enabled do not reset it. For other speeds it is hidden but its value is still passed
            // on start.
            SwitchRow(
                title = stringResource(2131820723),
                checked = showHint.value,
                onCheckedChange = { showHint.value = it },
            )
        }

        // ---- 5. start button
        Spacer(Modifier.height(LocalAppDimens.current.medium))

        // Reads the duration and switch value at click time, so it sends whatever is selected at
        // that moment.
        PrimaryButton(
            text = stringResource(2131820973),
            onClick = { onStartClick(selectedDuration, showHint.value) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

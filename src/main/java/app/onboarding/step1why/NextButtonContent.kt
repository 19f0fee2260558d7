/*
 * Shows the step's primary button, with its label and enabled state both taken from the selection
 * flag: with nothing selected it is disabled and shows the select label, otherwise it shows next
 * and runs the next-click action.
 */
package app.onboarding.step1why

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppDimensions
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R

@Composable
fun NextButtonContent(
    uiState: SurveyActions,
    selectedState: State<Boolean>
) {
    val modifier = Modifier
        .padding(LocalAppDimensions.current.contentPadding)

    val label = if (selectedState.value) stringResource(R.string.btn_next)
    else stringResource(R.string.lbl_select)

    PrimaryButton(
        text = label,
        onClick = uiState.onNextClick,
        modifier = modifier,
        enabled = selectedState.value
    )



}

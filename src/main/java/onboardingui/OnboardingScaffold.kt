package onboardingui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.telviren.ui.StepperContent

/** An onboarding step: the step progress with [navigationIcon] at its top, then [content]. */
@Composable
fun OnboardingScaffold(
    modifier: Modifier = Modifier,
    step: Int,
    navigationIcon: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    StepperContent(modifier = modifier, currentStep = step, topBar = navigationIcon, content = content)
}

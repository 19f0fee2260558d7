/*
 * Composes the ninth onboarding step: a timed announcement, then a reminders screen with primary
 * and secondary actions. Step9RegulateDestination passes the view model's button actions into
 * Step9RegulateContent, then calls handleNavigation with the same view model and controller. In
 * the content, regulateState starts true, so the crossfade first shows a headline chosen by
 * notification permission. A launched effect sets it false after 1800 ms, and the crossfade
 * switches to the scrolling column. The collected button state feeds the reminders card, and the
 * three click callbacks come straight from the ui state.
 */
package app.onboarding.regulate

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.share.hasNotificationPermission
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import kotlinx.coroutines.delay
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel
import app.ui.buttons.IconTextButton
import app.ui.buttons.PrimaryButton
import app.telviren.ui.StepperContent

@Composable
fun Step9RegulateContent(uiState: Step9UiState){

    // One scope, shared by every AnimatedReveal and AnimatedEntrance below and tied to this
    // composition, so its jobs are cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // Collected as Compose state, so each new value recomposes the reminders card.
    val buttonState = uiState.state.collectAsState()
    // Permission is checked once on first composition, and remember keeps that result across
    // recompositions.
    val notificationState = remember { mutableStateOf(context.hasNotificationPermission()) }

    // True selects the announcement branch; the effect at the end of this function sets it false.
    val regulateState: MutableState<Boolean> = remember { mutableStateOf(true) }

    // The step number is fixed at 9, and the top bar button forwards straight to uiState.onClick.
    StepperContent(
        modifier = Modifier.fillMaxWidth(),
        currentStep = 9,
        topBar = {
            IconTextButton(
                iconRes = R.drawable.ic_right_arrow_circle,
                onClick = uiState.onClick
            )
        },
    ) { paddingValue ->

        Crossfade(
            targetState = regulateState.value,
            modifier = Modifier.fillMaxWidth(),
            label = "permissionStatesText",
        ) { isAnnouncing ->
            if (isAnnouncing) {
                // The top padding from StepperContent keeps the headline clear of the space it
                // reserves, and the horizontal inset is added to the usual padding.
                Box(
                    modifier = Modifier
                        .padding(top = paddingValue.calculateTopPadding())
                        .padding(
                            horizontal = LocalAppDimensions.current.horizontalPadding +
                                LocalAppDimensions.current.horizontalInset
                        )
                ) {
                    // The 1500 ms duration stays under the 1800 ms delay after which this branch
                    // is replaced.
                    AnimatedReveal(
                        coroutineScope = coroutineScope,
                        durationMillis = 1500,
                    ) {
                        // Chooses between two string resources by permission: the first when
                        // notifications are allowed, the second otherwise.
                        HeadlineText(
                            stringResource(if (notificationState.value) 2131821936 else 2131821935)
                        )
                    }
                }
            } else {
                // Uses the content padding rather than padding plus inset, so its edges differ
                // from the announcement's.
                Column(
                    modifier = Modifier
                        .padding(top = paddingValue.calculateTopPadding())
                        .padding(horizontal = LocalAppDimensions.current.contentPadding)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // The headline comes first, then the body text spaced below it, then the card
                    // and both buttons.
                    HeadlineText(stringResource(2131821937))
                    Text(
                        text = stringResource(2131821934),
                        modifier = Modifier.padding(top = LocalAppDimensions.current.textSpacing),
                        color = LocalAppColorPalette.current.textPrimary,
                        style = LocalAppTypography.current.body,
                    )
                    // Centers the card horizontally with section spacing above and bottom spacing
                    // below, revealed with the shared scope.
                    AnimatedReveal(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                top = LocalAppDimensions.current.sectionSpacing,
                                bottom = LocalAppDimensions.current.bottomSpacing
                            )
                            .weight(1f),
                        coroutineScope = coroutineScope,
                    ) {
                        // Clipping comes before background so the card colour follows the rounded
                        // corners.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(LocalAppDimensions.current.cornerRadius))
                                .background(LocalAppColorPalette.current.cardBackground)
                        ) {
                            // Receives the latest collected button state and fills the clipped
                            // card.
                            RemindersOnboarding(buttonState.value, Modifier.fillMaxSize())
                        }
                    }
                    AnimatedEntrance(coroutineScope = coroutineScope) {
                        PrimaryButton(stringResource(2131820923), uiState.onPrimaryClick)
                    }
                    // Only this entrance passes delayMillis, set to 100, while the primary
                    // button's uses the default.
                    AnimatedEntrance(coroutineScope = coroutineScope, delayMillis = 100L) {
                        SecondaryTextButton(
                            text = stringResource(2131821500),
                            onClick = uiState.onSecondaryClick,
                            modifier = Modifier.padding(bottom = LocalAppDimensions.current.bottomSpacing),
                            color = LocalAppColorPalette.current.textPrimary,
                            textStyle = LocalAppTypography.current.button,
                        )
                    }
                }
            }
        }
    }

    // Hide the announcement after 1.8 seconds.
    LaunchedEffect(Unit) {
        // If the screen leaves composition before 1800 ms, the effect is cancelled and the
        // remembered flag is dropped, so a return starts again at the announcement.
        delay(1800)
        regulateState.value = false
    }
}

/**
 * Hilt supplies the view model by default, and the content receives only its button actions.
 */
@Composable
fun Step9RegulateDestination(
    navController: NavController,
    viewModel: Step9RegulateViewModel = hiltViewModel(),
) {
    Step9RegulateContent(
    uiState = viewModel.buttonActions,
    )

    handleNavigation(viewModel, navController)
}

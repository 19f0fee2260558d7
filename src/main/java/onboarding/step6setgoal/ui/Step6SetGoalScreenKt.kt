/*
 * Draws onboarding step 6, where the user picks a goal frequency, and wires its buttons to
 * callbacks held in `SetGoalState`. The selected frequency and the enabled flag come from state
 * flows collected against the lifecycle, so the screen recomposes whenever they change. Continue
 * goes straight to `onNext` when notifications are already allowed. Otherwise it requests the
 * permission first and advances only if the user grants it. `Step6SetGoalDestination` joins this
 * content to a view model and links the view model's navigation to a `NavController`.
 */
package onboarding.step6setgoal.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.expandabletext.StyledText
import app.navigation.handleNavigation
import app.share.collectAsStateWithLifecycle
import app.share.hasNotificationPermission
import org.lanmenia.telviren.screens.onboarding.step6setgoal.SetGoalState
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import animation.reveal.FadeSlideReveal as DirectionalFadeSlideReveal
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextLinkButton
import app.telviren.ui.StepperContent
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel
import androidx.navigation.NavController

@Composable
fun Step6SetGoalContent(uiState: SetGoalState) {
    // One coroutine scope is remembered for this composition and shared by both reveal wrappers
    // below.
    val scope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    val selected by uiState.selectedFrequency.collectAsStateWithLifecycle()
    val isEnabled by uiState.isEnabled.collectAsStateWithLifecycle()
    // The result callback calls `onNext` only when permission is granted. A denial leaves the user
    // on this step with Continue still available to try again.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isAllowed ->
        if(isAllowed) {
            uiState.onNext()
        }
    }

    // `currentStep` is fixed at 6 for this screen's position in the stepper.
    StepperContent(
        modifier = Modifier
            .fillMaxSize(),
        currentStep = 6,
        topBar = {
            IconTextButton(
                iconRes = R.drawable.arrow_back,
                onClick = { uiState.onBack() }
            )
        },
        content = { contentPadding ->
            val appDimensions = AppDimensions.current
            Column(
                modifier = Modifier
                    .padding(
                        top = contentPadding.calculateTopPadding()
                    )
                    .padding(
                        horizontal = appDimensions.sectionSpacing + appDimensions.spacing
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(appDimensions.spacing),
                horizontalAlignment = Alignment.Start,
            ) {

                StyledText(stringResource(R.string.step6_set_goal_title))
                Text(
                    text = stringResource(R.string.step6_select_optional),
                    style = LocalTypography.current.monoLabel,
                    color = LocalAppColorPalette.current.tertiary
                )
                Spacer(modifier = Modifier.height(appDimensions.sectionSpacing))

                // The selector shows the collected `selected` value and passes each change
                // straight to `uiState.onAnswer`. The new value then comes back through
                // `selectedFrequency`.
                FrequencySelector(
                    frequency = selected,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    onChangeFrequency = uiState.onAnswer
                )

                DirectionalFadeSlideReveal(scope = scope) {
                    Button(
                        text = stringResource(R.string.onboarding_continue),
                        onClick = {
                            if (context.hasNotificationPermission()) {
                                uiState.onNext()
                            } else {
                                // `POST_NOTIFICATIONS` is the platform permission the launcher
                                // asks for when `hasNotificationPermission` returns false.
                                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        },
                        enabled = isEnabled
                    )
                }
                // The skip link's reveal is given `delayMillis = 100L`, while the Continue reveal
                // uses the component's default.
                DirectionalFadeSlideReveal(scope = scope, delayMillis = 100L) {
                    TextLinkButton(
                        text = stringResource(R.string.onboarding_skip),
                        onClick = { uiState.onSkip() },
                        modifier = Modifier
                            .padding(bottom = appDimensions.bottomPadding),
                        color = LocalAppColorPalette.current.tertiary,
                        style = LocalTypography.current.captionMono
                    )
                }
            }
        }
    )
}

/**
 * Takes a ready-made view model rather than obtaining one itself. It renders the view model's
 * `uiState` and passes the view model and `navController` to `handleNavigation`, which is called
 * on each composition after the content.
 */
@Composable
fun Step6SetGoalDestination(
    navController: NavController,
    model: Step6SetGoalViewModel
) {
    val viewModel = model
    Step6SetGoalContent(viewModel.uiState)
    handleNavigation(viewModel, navController)
}

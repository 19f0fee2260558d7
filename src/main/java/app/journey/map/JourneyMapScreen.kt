/*
 * Draws the journey map: a scrolling column where a path drawing and an animated tracer sit under
 * a column of ten step cards, all layered inside one Box. The three values read from uiState drive
 * the screen, and any change to them recomposes it. A step click hands that step's number back to
 * uiState.onStepClick. The tenth step is built inline rather than as a card, and it is locked or
 * unlocked by comparing currentStep with its requiredProgress. JourneyMapRoute gets the view model
 * from Hilt, passes its mapState into JourneyMapContent and wires up navigation.
 */
package app.journey.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.journey.JourneyStep
import app.journey.requiredProgress
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import app.share.clickableComposed as clickableIf
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel
import androidx.navigation.NavController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

@Composable
fun JourneyMapContent(uiState: SurveyScreenKt) {
    // Each `by` delegate reads the latest collected value, so a change to currentStep,
    // progressIndex or pathIntervals recomposes everything that reads it below.
    val currentStep by uiState.currentStep.collectAsState()
    val progressIndex by uiState.progressIndex.collectAsState()
    val pathIntervals by uiState.pathIntervals.collectAsState()
    // The title slot gets the shared titleContent lambda. The content lambda only uses the top
    // inset from paddingValues, so nothing is padded at the bottom or the sides.
    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        title = titleContent,
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_journey_list,
                onClick = uiState.onIconClick,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // A Box draws its children in order, each on top of the last: first the path, then
                // the tracer over it, then the card column over both. Reordering these calls
                // changes what covers what.
                Box {
                    // JourneyPath gets the full list of intervals. The tracer gets the same list
                    // plus progressIndex as its point count, so the two drawings line up only
                    // while both read the same pathIntervals.
                    JourneyPath(
                        pathPoints = pathIntervals
                    )
                    AnimatedPathTracer(
                        points = pathIntervals,
                        pointCount = progressIndex
                    )

                    // The cards run in fixed order from STEP_1 to STEP_9, switching between the
                    // regular, compact and wide layouts. Each card gets the same currentStep and
                    // the same click callback. STEP_1 has no top padding, and every later card is
                    // pushed down by its own offset constant.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        JourneyStepCard(
                            step = JourneyStep.STEP_1,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick
                        )

                        JourneyStepCompactCard(
                            step = JourneyStep.STEP_2,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step2Offset.dp
                            ),
                        )

                        JourneyStepWideCard(
                            step = JourneyStep.STEP_3,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step3Offset.dp
                            ),
                        )

                        JourneyStepCompactCard(
                            step = JourneyStep.STEP_4,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step4Offset.dp
                            ),
                        )

                        JourneyStepCard(
                            step = JourneyStep.STEP_5,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step5Offset.dp
                            ),
                        )

                        JourneyStepCompactCard(
                            step = JourneyStep.STEP_6,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step6Offset.dp
                            ),
                            progress = .458f,
                        )

                        JourneyStepWideCard(
                            step = JourneyStep.STEP_7,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step7Offset.dp
                            ),
                            iconStyle = ContentScale.Inside,
                        )

                        JourneyStepCompactCard(
                            step = JourneyStep.STEP_8,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step8Offset.dp
                            ),
                            progressStyle = ContentScale.Inside,
                        )

                        JourneyStepCard(
                            step = JourneyStep.STEP_9,
                            stepIndex = currentStep,
                            callbacks = uiState.onStepClick,
                            modifier = Modifier.padding(
                                top = step9Offset.dp,
                            ),
                        )

                        // lastStep feeds the unlock threshold, the title, the hint and both
                        // images, so pointing it at another step changes all of them together.
                        val lastStep = JourneyStep.STEP_10
                        // The last step is only clickable once enough progress has been reached
                        Column(
                            modifier = Modifier
                                .padding(top = stepListOffset.dp)
                                .fillMaxSize()
                                .clickableIf(currentStep >= lastStep.requiredProgress) {
                                    // This callback names STEP_10 directly instead of going
                                    // through lastStep. If lastStep changes, this line must change
                                    // with it.
                                    uiState.onStepClick(JourneyStep.STEP_10.number)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // This is the same test the clickableIf guard above uses. The two must
                            // stay equal, or the step would look locked but still react to clicks,
                            // or the reverse.
                            val isUnlocked = currentStep >= lastStep.requiredProgress
                            // With Color.Unspecified as the tint, the drawable keeps its own
                            // colors instead of being tinted one color.
                            Icon(
                                painter = painterResource(if (isUnlocked) 2131232076 else 2131232138),
                                contentDescription = null,
                                tint = Color.Unspecified,
                            )
                            // The title reads "<number>. <localized title>", and it switches from
                            // the secondary to the primary text color once the step unlocks.
                            Text(
                                text = "${lastStep.number}. ${stringResource(lastStep.titleRes)}",
                                modifier = Modifier.padding(vertical = LocalDimens.current.spacing),
                                color = if (isUnlocked) {
                                    LocalColors.current.textPrimary
                                } else {
                                    LocalColors.current.textSecondary
                                },
                                textAlign = TextAlign.Center,
                                style = LocalTypography.current.headline
                            )
                            // The hint shows only while the step is locked, so currentStep is
                            // below requiredProgress here. For example, with requiredProgress 9
                            // and currentStep 6, the format argument is 3.
                            if (!isUnlocked) {
                                Text(
                                    text = stringResource(2131821306, lastStep.requiredProgress - currentStep),
                                    color = LocalColors.current.textSecondary,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    style = LocalTypography.current.body
                                )
                            }
                            // The locked and unlocked artwork both come from the step itself and
                            // are cropped to fill the column width.
                            Image(
                                painter = painterResource(
                                    if (isUnlocked) lastStep.unlockedImageRes else lastStep.lockedImageRes
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        }
    )

}

/**
 * These are top paddings in dp, applied with .dp where each card is built. Each one sets the
 * vertical gap between a card and the card before it.
 */
const val step2Offset = 100f
const val step3Offset = 30f
const val step4Offset = 4f
const val step5Offset = 45f
const val step6Offset = 20f
const val step7Offset = 85f
/**
 * STEP_8 reuses STEP_4's gap, so changing step4Offset moves both cards.
 */
const val step8Offset = step4Offset
const val step9Offset = 70f
/**
 * The last step's column takes the same gap as STEP_9, so changing step9Offset also shifts the
 * last step.
 */
const val stepListOffset = step9Offset

@Composable
fun JourneyMapRoute(
    navController: NavController,
    model: JourneyMapViewModel = hiltViewModel(),
) {
    // The content gets only mapState. Reading state and sending step clicks both go through that
    // one object.
    JourneyMapContent(
        model.mapState,
    )
    // This call runs each time the route composes, after the content, and hands the NavController
    // to the view model's navigation handling.
    model.handleNavigation(navController)
}

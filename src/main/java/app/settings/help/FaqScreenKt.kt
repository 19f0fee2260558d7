/*
 * Renders the FAQ screen as a scrolling list under a stepper header, with a back button and a mail
 * action, all driven by a FaqUiState. FaqScreen takes that state from FAQViewModel, hands it to
 * FaqContent, and then connects the model's navigation to the NavController. FaqContent does not
 * act on taps itself. It forwards them to the state's callbacks (onBack, onVideo,
 * onSelectQuestion), and the state decides what happens. The contact action starts a feedback
 * email through the current context and shows a short generic-error toast if sending fails.
 */
package app.settings.help

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.DialogStateFactory
import faqui.FaqUiState
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.rethink.detail.ConfirmDialog
import app.share.sendFeedbackEmail
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.help.FAQViewModel
import androidx.navigation.NavController

@Composable
fun FaqContent(uiState: FaqUiState) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, and reading questions.value below
    // makes the list recompose on every new emission.
    val questions = uiState.questions.collectAsStateWithLifecycle()

    // This sheet state is remembered across recompositions and is handed to ConfirmDialog at the
    // end of this function.
    val confirmSendEmailDialogState = DialogStateFactory.rememberSheetState()

    val sizes = AppDimensions.appDimensions.current
    val colors = LocalAppColorPalette.current
    val textStyles = AppTypography.LocalTypography.current

    // The trailing lambda receives the stepper's padding values, but only the top padding is used
    // (the spacer at the top of the column).
    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_arrow_back,
                text = stringResource(R.string.stepper_back),
                onClick = uiState.onBack
            )
        },
        actions = {
            IconTextButton(
                iconRes = R.drawable.ic_mail,
                text = stringResource(R.string.contact_us),
                onClick = {
                    context.sendFeedbackEmail(
                        email = "support@mail.example",
                        onError = {
                            Toast.makeText(
                                context,
                                context.getString(R.string.error_generic),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )

                }
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding goes on a spacer instead of on the Column, so the first rows start below
            // the header and the spacer scrolls away with the content.
            Spacer(modifier = Modifier.height(paddingValues.calculateTopPadding()))

            Text(
                text = stringResource(R.string.hmw_frequently_asked_questions),
                modifier = Modifier
                    .padding(horizontal = sizes.contentPadding)
                    .fillMaxWidth(),
                color = colors.accentEnd,
                style = textStyles.displayLarge
            )

            Spacer(Modifier.height(sizes.sectionSpacing))

            // The video row appears only when at least one question exists. With an empty list the
            // screen shows just the title between the two section spacers.
            if (questions.value.isNotEmpty()) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = sizes.contentPadding),
                    color = colors.surfaceB
                )
                // A fixed asset path is passed to onVideo, and the state decides how to open it.
                QuestionRow(
                    onClick = onClick@{
                        uiState.onVideo("help/Telviren-Education-Video.mp4")
                    },
                    modifier = Modifier.padding(sizes.contentPadding),
                    question = stringResource(id = R.string.faq_show_meter_education_video)
                )
            }

            // The index is ignored. Each question gets a divider above it, so with three questions
            // the list reads divider, video row, then divider and question three times, with no
            // divider after the last row.
            questions.value.forEachIndexed { _, question ->
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = sizes.contentPadding),
                    color = colors.surfaceB
                )
                QuestionRow(
                    onClick = onClick@{
                        // Only the question's id goes up. Tapping the second entry passes that
                        // entry's id, not its text.
                        uiState.onSelectQuestion(question.id)
                    },
                    modifier = Modifier.padding(sizes.contentPadding),
                    question = question.question
                )
            }

            // This matches the spacing under the title, so the last row doesn't sit flush against
            // the bottom of the scroll area.
            Spacer(Modifier.height(sizes.sectionSpacing))

        }
    }

    // The dialog is composed after the stepper, outside the scrolling column, so it is never laid
    // out among the question rows.
    ConfirmDialog(confirmSendEmailDialogState)
}

@Composable
fun FaqScreen(navController: NavController, model: FAQViewModel = viewModel()) {
    // handleNavigation runs on every recomposition of FaqScreen, after the content has been
    // emitted.
    FaqContent(uiState = model.uiState)
    model.handleNavigation(navController)
}

/*
 * Shows one FAQ entry. It reads the view model's detailState holder, collects the holder's
 * question flow and draws it inside StepperWithTitle, whose back icon calls the holder's onBack. A
 * spinner stands in while the question is still null; after that the question and answer appear in
 * a scrolling column. handleNavigation is called last, on every composition.
 */
package app.faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.telviren.ui.StepperWithTitle
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.help.detail.FAQDetailViewModel

/** One FAQ answer (route settings/faq/detail/{documentId}): the question as title, then its answer. */
@Composable
fun FaqDetailScreen(navController: NavController, viewModel: FAQDetailViewModel = hiltViewModel()) {
    // The holder carries both the question flow and the back callback, so the screen reads
    // everything from it.
    val state = viewModel.detailState
    // Collection pauses while the lifecycle is below STARTED. The value stays null until the view
    // model emits a question.
    val question by state.detailState.collectAsStateWithLifecycle()
    val dimens = LocalAppDimensions.current
    val colors = LocalAppColorPalette.current
    StepperWithTitle(
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_arrow_back,
                contentDescription = stringResource(R.string.stepper_back),
                onClick = state.onBack,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimens.contentPadding),
        ) {
            // Copied into a local so the null check smart-casts; the delegated property can't be
            // smart-cast.
            val current = question
            if (current == null) {
                // Shown for as long as the flow holds null. There is no separate error state here.
                CircularProgressIndicator(color = colors.accentEnd)
            } else {
                Text(text = current.question, color = colors.accentEnd, style = LocalTypography.current.headlineMedium)
                // Separates the question from the answer by the theme's section spacing.
                Spacer(Modifier.height(dimens.sectionSpacing))
                Text(text = current.answer, color = colors.secondary, style = LocalTypography.current.bodyRegular)
            }
        }
    }
    viewModel.handleNavigation(navController)
}

/*
 * Builds the bodies of the main screen's modal sheets on one private layout, SheetBody: a centred
 * title, a text that scrolls when it is long, a full-width main button and a Close text button.
 * The Close button appears only when a dismiss callback is given. IntroSheet and TermsPrivacySheet
 * pass none, so they show only their main button, while JourneyStepSheet passes one.
 */
package app.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.education.ModalEducation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/** The common frame of the main screen's sheets: a title, a text and a main button. */
@Composable
private fun SheetBody(
    title: String,
    details: String,
    action: String,
    onAction: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
) {
    // Outer padding uses the theme's large size, and the gap between items uses its medium size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimensions.current.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.medium),
    ) {
        Text(
            text = title,
            style = LocalTypography.current.title,
            color = LocalAppColorPalette.current.text,
            textAlign = TextAlign.Center,
        )
        // The text is capped at 360 dp and scrolls inside that height, so a long text such as a
        // policy stays within it and the button below stays in reach.
        Text(
            text = details,
            style = LocalTypography.current.body,
            color = LocalAppColorPalette.current.text,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .heightIn(max = 360.dp)
                .verticalScroll(rememberScrollState()),
        )
        PrimaryButton(text = action, onClick = onAction, modifier = Modifier.fillMaxWidth())
        // A null onDismissRequest means no Close button, so the main button is then the only
        // control in the sheet.
        if (onDismissRequest != null) {
            TextButton(onClick = onDismissRequest) {
                Text(
                    text = stringResource(R.string.close),
                    style = LocalTypography.current.body,
                    color = LocalAppColorPalette.current.secondary,
                )
            }
        }
    }
}

/** The friends intro: [title], the invitation [details], and a button to share it. */
@Composable
fun IntroSheet(title: String, details: String, onContinue: () -> Unit) {
    SheetBody(title = title, details = details, action = stringResource(R.string.friend_intro_share), onAction = onContinue)
}

/** The journey step the user just reached, with a button (Start, as on the step's page) to watch its lesson. */
@Composable
fun JourneyStepSheet(
    step: UserJourneyStep?,
    onDismissRequest: () -> Unit,
    onContinue: () -> Unit,
) {
    // A null step shows as step 0 in the title: journey_step_label is formatted with 0L. Close
    // calls onDismissRequest and the main button calls onContinue.
    SheetBody(
        title = stringResource(R.string.journey_step_label, step?.step ?: 0L),
        details = stringResource(R.string.journey_step_what_you_learn_body),
        action = stringResource(R.string.journey_start_step),
        onAction = onContinue,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * The updated privacy policy or terms of use ([type]) with their [text]; the sheet stays until the
 * user accepts.
 */
@Composable
fun TermsPrivacySheet(type: ModalEducation, text: String, onAccept: () -> Unit) {
    // A title resource of 0 means the type has none, so the privacy policy title is used instead.
    // No dismiss callback is passed, so accepting is the only button.
    SheetBody(
        title = stringResource(if (type.title != 0) type.title else R.string.privacy_policy),
        details = text,
        action = stringResource(R.string.ok),
        onAction = onAccept,
    )
}

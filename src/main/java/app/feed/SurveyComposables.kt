/*
 * Holds fixed composable content blocks: a survey icon and four PostalCodeView setups that differ
 * only in postal code text and help state. Each setup gets its own no-op callback objects, so none
 * of these views reacts to hint or retry input.
 */
package app.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppDimensions
import org.lanmenia.telviren.R

object SurveyComposables {
    /**
     * Wraps the icon content as a value so it can be passed where a composable function type is
     * expected.
     */
    val surveyContent: @Composable () -> Unit = {
        SurveyIconContent()
    }
    @Composable
    fun SurveyIconContent() {
        // With contentDescription set to null, accessibility services get no label for this icon.
        Icon(
            painter = painterResource(id = R.drawable.bg_pulse_survey),
            contentDescription = null
        )
    }

    @Composable
    fun SurveyTextFieldContent() {
        // Empty postal code with helpClosed false.
        PostalCodeView(
            postalCode = "",
            modifier = Modifier.padding(horizontal = AppDimensions.appDimensions.current.h),
            helpClosed = false,
            onOpenHint = EmptyStringConsumerA,
            onCloseHint = EmptyActionA,
            onRetry = EmptyActionB
        )
    }

    @Composable
    fun SurveyCheckboxContent() {
        // Same empty code as SurveyTextFieldContent; only helpClosed differs, being true here.
        PostalCodeView(
            postalCode = "",
            modifier = Modifier.padding(horizontal = AppDimensions.appDimensions.current.h),
            helpClosed = true,
            onOpenHint = EmptyStringConsumerB,
            onCloseHint = EmptyActionC,
            onRetry = EmptyActionD
        )
    }

    @Composable
    fun SurveyErrorCodeContent() {
        // The only setup given a non-empty postal code, a fixed literal value.
        PostalCodeView(
            postalCode = "79 009",
            modifier = Modifier.padding(horizontal = AppDimensions.appDimensions.current.h),
            helpClosed = false,
            onOpenHint = EmptyStringConsumerC,
            onCloseHint = EmptyActionE,
            onRetry = EmptyActionF
        )
    }

    @Composable
    fun SurveyFooterContent() {
        // Arguments match SurveyTextFieldContent except for the distinct no-op callback objects.
        PostalCodeView(
            postalCode = "",
            modifier = Modifier.padding(horizontal = AppDimensions.appDimensions.current.h),
            helpClosed = false,
            onOpenHint = EmptyStringConsumerD,
            onCloseHint = EmptyActionG,
            onRetry = EmptyActionH
        )
    }
}

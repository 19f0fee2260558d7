/*
 * Captures every argument of SurveyScreen except the composer, so the screen can be invoked later
 * as a function of composer and changed flags. On invoke, the stored question, state, enabled
 * flag, callbacks and shape are forwarded unchanged. The caller's composer is added, along with
 * the stored flags passed through updateChangedFlags.
 */
package survey

import androidx.compose.runtime.Composer
import app.mood2.ComposeUtils
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.screens.settings.research.survey.FetchPostalCodeRef
import org.lanmenia.telviren.screens.settings.research.survey.OnRemoveCustomOptionRef
import org.lanmenia.telviren.screens.settings.research.survey.OnSelectOptionRef
import org.lanmenia.telviren.screens.settings.research.survey.SurveyScreen
import org.lanmenia.telviren.screens.settings.research.survey.SurveyState
import androidx.compose.ui.graphics.Shape

class SurveyScreenContent(
    private val question: SurveyQuestionRemote,
    private val state: SurveyState,
    private val enabled: Boolean,
    private val onOptionSelected: OnSelectOptionRef,
    private val onSubmit: OnRemoveCustomOptionRef,
    private val onSkip: FetchPostalCodeRef,
    private val modifier: Shape,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Recomposition flags come only from the captured changedFlags, with the lowest bit set. The
     * incoming changed value is ignored.
     */
    override fun invoke(value: Composer, changed: Int) {
        SurveyScreen(
            question, state, enabled, onOptionSelected, onSubmit, onSkip, modifier,
            value, ComposeUtils.updateChangedFlags(changedFlags or 1)
        )
    }
}

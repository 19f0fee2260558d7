/*
 * Bundles the arguments for the options list so it can be rendered later by invoking this object
 * from composable code.
 */
package app.feed

import L1.S_2
import androidx.compose.runtime.Composable
import app.reflect.summary.SurveyOptionHandler
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote
import survey.SurveyAnswer
import androidx.compose.ui.graphics.Shape

class SurveyOptionsUpdate(
    val options: List<SurveyOptionRemote>,
    val selected: List<SurveyAnswer>,
    val optionStyle: Shape,
    val onOptionSelect: SurveyOptionHandler,
    val scrollState: S_2
) {
    /**
     * Forwards the stored fields unchanged, in the order SurveyOptionsList declares its
     * parameters.
     */
    @Composable
    operator fun invoke() {
        SurveyOptionsContent.SurveyOptionsList(
            options,
            selected,
            optionStyle,
            onOptionSelect,
            scrollState
        )
    }
}

/*
 * Lays out survey options in a spaced vertical column, marking an option selected when an answer
 * with the same option id exists. Value changes go through a SurveyOptionClickHandler built for
 * that option, and clicks pass the option to scrollState.scrollTo.
 */
package app.feed

import L1.S_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.reflect.summary.SurveyOptionHandler
import app.theme.AppDimensions
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote
import survey.SurveyAnswer
import androidx.compose.ui.graphics.Shape

object SurveyOptionsContent {
    @Composable
    fun SurveyOptionsList(
        list: List<SurveyOptionRemote>,
        selectedOptions: List<SurveyAnswer>,
        optionStyle: Shape,
        onOptionSelect: SurveyOptionHandler,
        scrollState: S_2
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimensions.appDimensions.current.b)
        ) {
            // One row per option, in list order; an empty list renders an empty column.
            list.forEach { option ->
                val selected = remember(selectedOptions, option) {
                    selectedOptions.firstOrNull { it.optionId == option.id }
                }

                // optionStyle is passed positionally between named arguments, which Kotlin allows
                // only while it sits in its declared position. Remembering the handler and click
                // lambda keeps the same instances across recompositions until their keys change.
                SurveySelectableOption(
                    text = option.text,
                    selected = selected != null,
                    custom = option.custom,
                    modifier = Modifier.fillMaxWidth(),
                    optionStyle,
                    value = selected?.customValue,
                    onValueChange = remember(option, onOptionSelect) { SurveyOptionClickHandler(option, onOptionSelect) },
                    onClick = remember(scrollState, option) { { option.let { scrollState.scrollTo(it) } } }
                )
            }
        }
    }
}

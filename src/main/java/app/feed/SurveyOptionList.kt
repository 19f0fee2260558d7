/*
 * Renders each option of a survey as a selectable option stacked in a column, marking the one
 * whose id matches the current answer. Any free text in the answer is shown on the matching
 * option. Selecting an option passes that option and any entered text to the select handler.
 * Asking to remove a custom option passes the option to the click handler.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.events.OptionSelectHandler
import survey.SurveyAnswer
import app.reflect.summary.SurveyClickHandler
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote
import app.theme.AppDimensions

@Composable
fun SurveyOptionList(
    list: List<SurveyOptionRemote>,
    answer: SurveyAnswer?,
    modifier: Modifier,
    selectHandler: OptionSelectHandler,
    clickHandler: SurveyClickHandler
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimensions.current.itemSpacing)
    ) {
        list.forEach { item ->
            val selected = item.id == answer?.optionId
            // A selected option with a custom value shows that value, for example "Other" becomes
            // "Blue". Every other option keeps its own text.
            val text = if (selected && answer?.customValue != null) {
                answer.customValue
            } else {
                item.text
            }
            // Only the label is passed and customText is left out, so a custom option's field
            // starts empty and shows this label as its placeholder.
            SurveySelectableOption(
                text = text,
                selected = selected,
                custom = item.custom,
                modifier = Modifier.fillMaxWidth(),
                onSelectOption = { customText -> selectHandler(item, customText) },
                onRemoveCustomOption = { clickHandler(item) },
            )
        }
    }
}

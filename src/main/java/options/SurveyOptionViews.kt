package options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed.SurveySelectableOption
import app.theme.AppDimensions
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote
import surveyoption.SurveyOption

// The survey screen's option views, under the names and parameters it calls them with; they draw
// with app.feed's SurveySelectableOption and PostalCodeView.

/** The answer a tap on [option] gives: a custom option keeps the typed [value], a fixed one its text. */
private fun answerOf(option: SurveyOptionRemote, value: String?): SurveyOption =
    SurveyOption(option.id, if (option.custom) value.orEmpty() else option.text, value)

/** One-choice question: the row whose id is the answer's optionId is selected (a custom one shows its typed value). */
@Composable
fun SurveyOptionList(
    items: List<SurveyOptionRemote>,
    selectedOption: SurveyOption?,
    modifier: Modifier?,
    onOptionSelected: (SurveyOption) -> Unit,
    onRemoveCustomOption: (String) -> Unit,
) {
    Column(
        modifier = modifier ?: Modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.current.itemSpacing),
    ) {
        items.forEach { item ->
            val selected = item.id == selectedOption?.optionId
            SurveySelectableOption(
                text = if (selected && selectedOption?.customValue != null) selectedOption.customValue else item.text,
                selected = selected,
                custom = item.custom,
                modifier = Modifier.fillMaxWidth(),
                onSelectOption = { value -> onOptionSelected(answerOf(item, value)) },
                onRemoveCustomOption = { onRemoveCustomOption(item.id) },
            )
        }
    }
}

/** Several-choice question: every option with a stored answer is selected. */
@Composable
fun SurveyOptionsList(
    items: List<SurveyOptionRemote>,
    selectedOptions: List<SurveyOption>,
    bringIntoViewRequester: BringIntoViewRequester,
    onOptionSelected: (SurveyOption) -> Unit,
    onRemoveCustomOption: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimensions.current.itemSpacing)) {
        items.forEach { item ->
            val selected = selectedOptions.firstOrNull { it.optionId == item.id }
            SurveySelectableOption(
                text = item.text,
                selected = selected != null,
                custom = item.custom,
                modifier = Modifier.fillMaxWidth(),
                bringIntoViewRequester = bringIntoViewRequester,
                customText = selected?.customValue,
                onSelectOption = { value -> onOptionSelected(answerOf(item, value)) },
                onRemoveCustomOption = { onRemoveCustomOption(item.id) },
            )
        }
    }
}

/** Postal-code question: the code typed so far ([initialCode]) on app.feed's keypad. */
@Composable
fun PostalCodeView(
    initialCode: String,
    isLoading: Boolean,
    onCodeChanged: (String) -> Unit,
    onClearCode: () -> Unit,
    onFetchPostalCode: () -> Unit,
) {
    app.feed.PostalCodeView(
        postalCode = initialCode,
        disabled = isLoading,
        onValueChange = onCodeChanged,
        onRemoveLastCharacter = onClearCode,
        onFetchPostalCode = onFetchPostalCode,
    )
}

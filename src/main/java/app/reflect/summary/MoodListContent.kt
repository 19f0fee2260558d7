/*
 * Builds the summary lazy list in a fixed order: a header item, the category item, one row per
 * survey option, then a trailing ComposeSingletons.lambda item. The states and callbacks are only
 * passed through to the item bodies, which read them during composition.
 */
package app.reflect.summary

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.friendcode.dialog.ActionCallback
import app.repository.ReflectTakeAway
import org.lanmenia.telviren.ui.mood.MoodCategory

class MoodListContent(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: ActionCallback,
    private val categories: List<MoodCategory>,
    private val selectedState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val optionsState: MutableState<*>,
    private val answersState: MutableState<*>,
    private val viewModel2: UserServiceImp,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val lazyScope = scope as LazyListScope

        lazyScope.item(
            null, null,
            composableLambdaInstance(-1055563104, true, MoodHeaderItem(visibleState, viewModel))
        )
        lazyScope.item(
            null, null,
            composableLambdaInstance(-914462889, true, MoodCategoryItems(categories, selectedState, expandedState))
        )

        // Unchecked cast: optionsState must hold a List of ReflectTakeAway, and its size fixes the
        // number of option rows.
        val value = optionsState.value as List<ReflectTakeAway>
        val size = value.size
        // h is the key function, giving each row its option's action, so actions must be distinct
        // within the list because lazy-list keys must be unique; i is the content-type function.
        val h = if (OptionIdSelector != null) SurveyClickHandler(0, OptionIdSelector, value) else null
        val i = SurveyOptionHandler(0, NullOptionSelector, value)

        lazyScope.items(size, h, i, composableLambdaInstance(-632812321, true, SurveyOptionItems(value, categories, answersState, viewModel2)))
        lazyScope.item(null, null, ComposeSingletons.lambda)
    }
}

package header

import app.ui.header.markScreenAsOpened
import app.ui.header.onDoNotEnableFeature
import app.ui.header.onEnableFeature
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel

/**
 * The AI terms sheet: how often the user declined before (a returning user starts on the second
 * page), enabling the feature, declining it, and the mental-health hotlines.
 */
data class SelectionState(
    val rejectCount: StateFlow<Int>,
    val onContinue: () -> Unit,
    val onBack: () -> Unit,
    val onOpenHelp: () -> Unit,
) {
    val selectedCount: StateFlow<Int> get() = rejectCount
}

/** The view model's launch blocks (each runs one of the app.ui.header steps). */
class EnableFeature(private val model: ReflectTermsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.onEnableFeature()
}

class DoNotEnableFeature(private val model: ReflectTermsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.onDoNotEnableFeature()
}

class MarkScreenOpened(private val model: ReflectTermsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.markScreenAsOpened()
}

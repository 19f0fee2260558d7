package app.quotes2

import M0.t0_2
import M1.F_2
import kotlin.jvm.internal.Lambda

/**
 * Stores the new field value and passes its text on to [CreateQuoteUiState.onSetAuthor].
 */
class TextStateUpdater(
    val value_state: t0_2<F_2>,
    val callbacks: CreateQuoteUiState
) : Lambda<Unit>(1), (F_2) -> Unit {

    override fun invoke(value: F_2) {
        // Stored before the callback, so value_state already holds the edit when onSetAuthor runs.
        value_state.value = value
        callbacks.onSetAuthor.invoke(value.a.a)
    }

}

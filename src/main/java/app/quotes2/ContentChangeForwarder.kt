package app.quotes2

import M1.F_2
import kotlin.jvm.internal.Lambda

/**
 * Passes the edited quote text on to [CreateQuoteUiState.onSetQuoteText].
 */
class ContentChangeForwarder(
    val callbacks: CreateQuoteUiState
) : Lambda<Unit>(1), (F_2) -> Unit {

    override fun invoke(value: F_2) {
        // Only value.a.a is passed on; the rest of value is dropped here.
        callbacks.onSetQuoteText.invoke(value.a.a)
    }

}

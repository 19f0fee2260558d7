package app.onboarding.addname

import M0.t0_2
import M1.F_2

class OnDoneClickHandler(
    private val uiState: AddNameUiState,
    private val pendingPickedImage: t0_2<F_2>
) : () -> Unit {
    override fun invoke() {
        // Reads the picked-image state at click time, so the latest pick is sent.
        uiState.onDone(pendingPickedImage.value.a.a)
    }
}

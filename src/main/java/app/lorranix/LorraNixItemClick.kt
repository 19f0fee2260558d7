/*
 * A click handler that passes its captured color filter to the screen state's
 * mutateSelectedCategory.
 */
package app.lorranix

import app.data.converter.ColorFilter

internal class LorraNixItemClick(
    private val screenState: LorraNixUiState,
    private val item: ColorFilter,
) : () -> Unit {
    override fun invoke() {
        screenState.mutateSelectedCategory(item)
    }
}

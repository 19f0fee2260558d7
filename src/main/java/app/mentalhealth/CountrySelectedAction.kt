/*
 * Picker callback that closes the dialog first and then hands the chosen country code to the UI
 * state.
 */
package app.mentalhealth

import app.friendcode.dialog.ActionCallback

class CountrySelectedAction(
    private val dialogState: ActionCallback,
    private val uiState: MentalHealthUiState
) : (String) -> Unit {
    override fun invoke(code: String) {
        dialogState.dismiss()
        uiState.onSelectCountry(code)
    }
}

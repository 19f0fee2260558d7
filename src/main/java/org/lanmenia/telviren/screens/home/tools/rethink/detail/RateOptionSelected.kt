/*
 * Handles a rating choice by forwarding every option to onBriraLinClick. NOT_HELPFUL also sets the
 * shared notHelpfulSelected flag to true, and nothing here clears it.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.runtime.MutableState
import rating.RateOption

internal class RateOptionSelected(
    private val uiState: RethinkDetailUiState,
    private val notHelpfulSelected: MutableState<Boolean>,
) : Function1<RateOption, Unit> {

    override fun invoke(option: RateOption) {
        if (option == RateOption.NOT_HELPFUL) {
            notHelpfulSelected.value = true
        }
        uiState.onBriraLinClick(option)
    }
}

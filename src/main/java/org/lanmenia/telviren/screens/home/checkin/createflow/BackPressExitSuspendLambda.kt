/*
 * Dismisses the shared detail navigator, then tells the flow state that back was pressed.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import animation.reveal.SharedDetailViewModel

suspend fun backPressExit(
    navigator: SharedDetailViewModel,
    flowState: IxmeRenUiState,
) {
    navigator.dismiss()
    flowState.onBackClick()
}

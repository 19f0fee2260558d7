/*
 * Adapts the UI state's back-click handler into a plain no-argument callback object.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import app.minotix.AiGallaLiaUiState

internal class InsightActionInvoker(
    private val insightActions: AiGallaLiaUiState
) : () -> Unit {
    override fun invoke() {
        insightActions.onBackClick()
    }
}

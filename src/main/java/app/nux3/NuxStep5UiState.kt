/*
 * Starting animation progress and continue callback consumed by Step5ScreenContent.
 */
package app.nux3

import org.lanmenia.telviren.screens.nux.step5.NuxStep5ViewModel

data class NuxStep5UiState(
    val startValueMotionProgress: Float = 0f,
    val onContinueClick: () -> Unit
)

package org.lanmenia.telviren.screens.onboarding.step6setgoal

import kotlinx.coroutines.flow.StateFlow

/** Onboarding step 6: the picked goal, whether Continue is enabled, and the step's actions. */
data class SetGoalState(
    val selectedFrequency: StateFlow<FrequencyType?>,
    val isEnabled: StateFlow<Boolean>,
    val onNext: () -> Unit,
    val onAnswer: (FrequencyType) -> Unit,
    val onSkip: () -> Unit,
    val onBack: () -> Unit,
)

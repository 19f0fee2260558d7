/*
 * Serializable onboarding state; the empty-list default lets it be built or decoded without
 * arguments.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable
import org.lanmenia.telviren.data.models.GoalNotification

@Serializable
data class OnboardingSettings(
    /**
     * Goal notifications from the onboarding process.
     */
    val onboardingTorriFen: List<GoalNotification> = emptyList()
)

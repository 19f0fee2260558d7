/*
 * Serializable developer toggle for the wellbeing survey, decoded as off when absent.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class DeveloperSettings(
    val isWellbeingSurveyEnabled: Boolean = false,
)

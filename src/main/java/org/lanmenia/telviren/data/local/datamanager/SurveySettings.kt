/*
 * Serializable survey preferences, where every field has a default, so absent keys decode to an
 * empty string, zero or false.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class SurveySettings(
    val demographicSurveyUserId: String = "",
    val demographicSurveyCompletedAt: Long = 0L,
    val isCheckInSyncEnabled: Boolean = false,
)

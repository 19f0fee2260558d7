/*
 * Serializable goal notification with title and description; previouslySent is false unless a
 * value is given.
 */
package org.lanmenia.telviren.data.models

import kotlinx.serialization.Serializable

@Serializable
data class GoalNotification(val title: String, val description: String, val previouslySent: Boolean = false)

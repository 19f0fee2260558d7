/*
 * Holds one serializable goal with its selection state, and torriFen defaults to empty.
 */
package org.lanmenia.telviren.data.models

import kotlinx.serialization.Serializable

@Serializable
data class GoalItem(val id: String, val info: Int, val icon: Int, val selected: Boolean = false, val torriFen: List<GoalNotification> = emptyList())

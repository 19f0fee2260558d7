/*
 * Records whether the mood with this id is completed.
 */
package org.lanmenia.telviren.data.local.entity

data class MoodCompletedEntity(val moodId: String, val completed: Boolean)

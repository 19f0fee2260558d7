/*
 * Stores one named mood's score, linked to a survey by wellbeingSurveyId.
 */
package org.lanmenia.telviren.data.local.entity

import model.MoodFrequency

data class WellbeingSurveyScoreEntity(
    val id: Long = 0,
    val wellbeingSurveyId: Long,
    val moodName: String,
    val score: MoodFrequency
)

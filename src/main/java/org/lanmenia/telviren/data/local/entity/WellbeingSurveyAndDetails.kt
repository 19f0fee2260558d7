/*
 * Pairs one wellbeing survey with its list of score rows.
 */
package org.lanmenia.telviren.data.local.entity

data class WellbeingSurveyAndDetails(
    val survey: WellbeingSurveyEntity,
    val scores: List<WellbeingSurveyScoreEntity>
)

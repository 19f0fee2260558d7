/*
 * Holds a remote survey and its questions; every field has a default, so it can be built without
 * arguments.
 */
package org.lanmenia.telviren.data.remote.model

data class SurveyRemote(
    val id: String = "",
    val title: String = "",
    val version: Int = 0,
    val questions: List<SurveyQuestionRemote> = emptyList(),
)

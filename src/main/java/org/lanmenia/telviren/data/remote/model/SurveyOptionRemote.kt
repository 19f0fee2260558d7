/*
 * Holds a survey option's id, text and custom flag; none has a default.
 */
package org.lanmenia.telviren.data.remote.model

data class SurveyOptionRemote(
    val id: String,
    val text: String,
    val custom: Boolean
)

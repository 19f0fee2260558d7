/*
 * Kinds of survey question; UNDEFINED covers any type text that SurveyQuestionRemote does not
 * match.
 */
package org.lanmenia.telviren.data.remote.model

enum class SurveyQuestionType {
     PICKER, RADIO, CHECKBOX, POSTAL_CODE, UNDEFINED
}

/*
 * Maps a four-field row to a SurveyLine by position; a non-numeric second field becomes null, and
 * other bad numbers throw.
 */
package org.lanmenia.telviren.repository.wellbeing

import importing.SurveyLine

internal object SurveyLineParser : (Array<String>) -> SurveyLine {
    override fun invoke(line: Array<String>): SurveyLine {
        return SurveyLine(
            line[0].toLong(),
            line[1].toLongOrNull(),
            line[2],
            line[3].toInt()
        )
    }
}

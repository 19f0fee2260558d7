/*
 * Holds an insight's title and body, the check-in IDs linked to it, and a map from check-in ID to
 * a highlight string.
 */
package org.lanmenia.telviren.data.remote.model

data class RemoteAiInsight(
    val title: String = "",
    val body: String = "",
    val associatedCheckInIds: List<String> = listOf(),
    val associatedCheckInIdsToHighlights: Map<String, String> = mapOf()
)

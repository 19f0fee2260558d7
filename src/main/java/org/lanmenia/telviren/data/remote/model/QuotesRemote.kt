/*
 * Holds one quote document read from Firestore. Every property has a default, so Firestore can
 * build it with no arguments, and @DocumentId fills documentId with the document's ID.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.DocumentId

data class QuotesRemote(
    @DocumentId
    val documentId: String = "",
    val active: Boolean = true,
    val author: String = "",
    val category: String = "",
    val quadrant: String = "",
    val ranking: String = "",
    val text: String = "",
    val themes: List<String> = listOf()
)

/*
 * Holds a FAQ entry read from Firestore, with id filled from the document's ID through
 * @DocumentId.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.DocumentId

data class RemoteFAQ(
    @DocumentId
    val id: String = "",
    val question: String = "",
    val answer: String = "",
    val section: String = ""
)

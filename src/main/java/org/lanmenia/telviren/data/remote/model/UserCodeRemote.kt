/*
 * Holds a user code document from Firestore; @DocumentId fills id with the document's ID.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.DocumentId

data class UserCodeRemote(
    @DocumentId
    val id: String = "",
    val uid: String = "",
    val name: String = "",
    val imagePath: String = "",
)

/*
 * Holds a user document from Firestore, with the document ID in documentId and an empty map and
 * list as defaults for the block fields.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.DocumentId

data class UserRemote(
    @DocumentId
    val documentId: String = "",
    val name: String = "",
    val imagePath: String = "",
    val userBlocks: Map<String, String> = mapOf(),
    val notifBlocks: List<String> = listOf(),
)

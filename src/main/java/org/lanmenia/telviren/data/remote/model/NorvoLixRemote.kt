/*
 * Firestore model whose id comes from the document ID and whose keyInsight is stored as
 * key_insight.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

/**
 * Documents without an active field keep the default of true.
 */
data class NorvoLixRemote(
    @DocumentId
    val id: String = "",
    val title: String = "",
    @get:PropertyName("key_insight")
    @set:PropertyName("key_insight")
    var keyInsight: String = "",
    val url: String = "",
    val moods: List<String> = emptyList(),
    val active: Boolean = true
)

/*
 * Firestore guide model; basePath is read and written under the key base_path through both
 * accessor annotations.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.PropertyName

data class GuideRemote(
    var id: String = "",
    var name: String = "",
    @get:PropertyName("base_path")
    @set:PropertyName("base_path")
    var basePath: String = "",
    var bio: String = ""
)

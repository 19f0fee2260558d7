package org.lanmenia.telviren.data.remote.model

import k9.d_2
import k9.r_2

/**
 * active defaults to true, so an article built without it counts as active.
 */
data class NorvoLixRemote(
    @d_2
    val id: String = "",
    val title: String = "",
    @get:r_2("key_insight")
    @set:r_2("key_insight")
    var keyInsight: String = "",
    val url: String = "",
    val moods: List<String> = emptyList(),
    val active: Boolean = true
)

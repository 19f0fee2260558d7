package org.lanmenia.telviren.data.remote.model

import k9.d_2

/**
 * Every field has a default, so a no-argument constructor is available.
 */
data class UserCodeRemote(
    @d_2
    val id: String = "",
    val uid: String = "",
    val name: String = "",
    val imagePath: String = "",
)

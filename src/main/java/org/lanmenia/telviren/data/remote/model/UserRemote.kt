package org.lanmenia.telviren.data.remote.model

import k9.d_2

/**
 * Block collections default to empty, meaning no blocks when not supplied.
 */
data class UserRemote(
    @d_2
    val documentId: String = "",
    val name: String = "",
    val imagePath: String = "",
    val userBlocks: Map<String, String> = mapOf(),
    val notifBlocks: List<String> = listOf(),
)

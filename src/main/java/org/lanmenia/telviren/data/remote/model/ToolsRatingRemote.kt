package org.lanmenia.telviren.data.remote.model

import java.util.Date

import k9.d_2

import z8.l_2

data class ToolsRatingRemote(
    @d_2
    val documentId: String = "",
    val createdAt: l_2 = l_2(Date()),
    val helpfulness: Int = 1,
    val toolCategoryName: String = "",
    val toolName: String = "",
    val version: Int = 1,
)

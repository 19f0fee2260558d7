/*
 * Mutable record of a guide's id, name, base path and bio text.
 */
package org.lanmenia.telviren.data.local.entity

data class GuideEntity(
    var id: String = "",
    var name: String = "",
    var basePath: String  = "",
    var bio: String = ""
)

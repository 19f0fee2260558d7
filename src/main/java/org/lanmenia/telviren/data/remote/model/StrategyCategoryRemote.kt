/*
 * Holds a category's title and description, both defaulting to empty strings.
 */
package org.lanmenia.telviren.data.remote.model

data class StrategyCategoryRemote(
    var title: String = "",
    var description: String = ""
)

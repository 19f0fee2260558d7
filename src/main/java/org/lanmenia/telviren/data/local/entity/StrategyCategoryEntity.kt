/*
 * Holds a strategy category's mutable title and description, both empty by default.
 */
package org.lanmenia.telviren.data.local.entity

class StrategyCategoryEntity(
    var title: String = "",
    var description: String = "",
)

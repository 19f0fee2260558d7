/*
 * Three tag kinds, each paired with a lowercase category string.
 */
package org.lanmenia.telviren.data.local.entity

enum class TagTypeEnum(val category: String) {
    WHERE("where"),
    WHAT("what"),
    WHO("who"),
}

/*
 * Holds one strategy's content and per-user state in a mutable value object; every property has a
 * default, so an instance can be built with no arguments, and lastUsed stays null until set.
 */
package org.lanmenia.telviren.data.local.entity

data class StrategyEntity(
    var id: String = "",
    var title: String = "",
    var supplyNotes: String = "",
    var basePath: String = "",
    var categories: List<String> = emptyList(),
    val chapters: List<Float> = emptyList(),
    var colors: List<String> = emptyList(),
    var description: String = "",
    var shortDescription: String = "",
    var guide: GuideEntity = GuideEntity(),
    var seconds: Int = 0,
    var stepList: List<String> = emptyList(),
    var steps: String = "",
    var lastUsed: Long? = null,
    var saved: Boolean = false,
)

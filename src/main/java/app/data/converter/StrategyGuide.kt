/*
 * Describes a strategy guide; its basePath feeds Strategy.guideImageUrl.
 */
package app.data.converter

data class StrategyGuide(
    val id: String = "",
    val name: String = "",
    val basePath: String = "",
    val bio: String = ""
)

/*
 * Describes a strategy whose fields all have defaults, and lazily derives rounded minutes, an
 * image URL and a video URL from seconds and basePath under one base URL.
 */
package app.data.converter

import kotlin.math.roundToInt

private val STRATEGY_BASE_URL = "https://assets.example/strategies/"

data class Strategy(
    val id: String = "",
    val title: String = "",
    val supplyNotes: String = "",
    val basePath: String = "",
    val categories: List<String> = listOf(),
    val chapters: List<Float> = listOf(),
    val colors: List<String> = listOf(),
    val description: String = "",
    val shortDescription: String = "",
    val guide: StrategyGuide = StrategyGuide(),
    val seconds: Int = 0,
    val stepList: List<String> = listOf(),
    val steps: String = "",
    val saved: Boolean = false,
    val lastUsed: Long? = null
) {
    /**
     * Rounds to the nearest minute: 90 seconds gives 1.5, which rounds to 2, and 29 seconds gives
     * 0.
     */
    val minutes by lazy{
        (seconds / 60f).roundToInt()
    }

    /**
     * Null when basePath is empty, so callers can skip the image.
     */
    val smallImageUrl: String? by lazy {
        when{
            basePath.isNotEmpty() -> "${STRATEGY_BASE_URL}${basePath}/regulate-shape-small.png"
            else -> null
        }
    }

    val videoUrl by lazy {
        "${STRATEGY_BASE_URL}${basePath}.mp4"
    }

    companion object {
        /**
         * Built from the guide's basePath, not the strategy's.
         */
        fun guideImageUrl(strategy: Strategy): String =
            "${STRATEGY_BASE_URL}guides/${strategy.guide.basePath}-480x480.jpg"
    }
}

package app.briralin.bookmark

import org.lanmenia.telviren.R

/**
 * How helpful a tool was, as the user rates it after using it. The rating is stored by ordinal;
 * NOT_HELPFUL asks what could be better.
 */
enum class RateOption(val labelRes: Int) {
    NOT_HELPFUL(R.string.rate_not_helpful),
    SOMEWHAT_HELPFUL(R.string.rate_somewhat_helpful),
    VERY_HELPFUL(R.string.rate_very_helpful),
}

/** The rating under the names the rating screens give it. */
typealias FeedbackOption = RateOption
typealias ToolRate = RateOption

package checkin

import org.lanmenia.telviren.R

/**
 * What the user says could be better about an AI reflection (the reflect feedback form's options).
 * `rating` is what the ai_feedback document stores.
 */
enum class FeedbackReason(val labelRes: Int, val rating: String) {
    NOT_HELPFUL(R.string.reflect_feedback_reason_not_helpful, "not_helpful"),
    INACCURATE(R.string.reflect_feedback_reason_inaccurate, "inaccurate"),
    INSENSITIVE(R.string.reflect_feedback_reason_insensitive, "insensitive"),
    OTHER(R.string.reflect_feedback_reason_other, "other"),
}

package app.briralin.bookmark

/** The reflect feedback's rating under the name the reflect repository and its remote give it. */
typealias SearchToolUiState = checkin.FeedbackReason

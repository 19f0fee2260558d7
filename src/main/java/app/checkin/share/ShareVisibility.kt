package app.checkin.share

import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode

/** What a shared check-in shows (the share screen's cards): the share mode under the name the screen uses. */
typealias ShareVisibility = ShareCheckInMode

/** The card title of the visibility. */
val ShareCheckInMode.titleRes: Int
    get() = when (this) {
        ShareCheckInMode.PRIVATE -> R.string.share_visibility_private
        ShareCheckInMode.ONLY_FEELING -> R.string.share_visibility_only_feeling
        ShareCheckInMode.EVERYTHING -> R.string.share_visibility_everything
    }

/** The sentence under the share screen's title: who sees what. */
val ShareCheckInMode.labelRes: Int
    get() = when (this) {
        ShareCheckInMode.PRIVATE -> R.string.share_visibility_private_label
        ShareCheckInMode.ONLY_FEELING -> R.string.share_visibility_only_feeling_label
        ShareCheckInMode.EVERYTHING -> R.string.share_visibility_everything_label
    }

/** The share option as the analytics events name it. */
val ShareCheckInMode.label: String get() = analyticsName

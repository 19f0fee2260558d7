package org.lanmenia.telviren.screens.home.checkin.share

/**
 * What a check-in shared with friends shows: nothing (kept private), only the feeling, or
 * everything. Stored by name in the sharing preferences.
 */
enum class ShareCheckInMode {
    PRIVATE,
    ONLY_FEELING,
    EVERYTHING;

    /** The share option as the analytics events name it. */
    val analyticsName: String get() = name.lowercase()
}

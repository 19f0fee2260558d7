package org.lanmenia.telviren.screens.settings.obvavia

/**
 * Whether one kind of health data (sleep, exercise, steps) is read into check-ins. Stored by
 * name in the health settings; DISABLED is the default.
 */
enum class CheckInImportOption {
    DISABLED,
    ENABLED,
}

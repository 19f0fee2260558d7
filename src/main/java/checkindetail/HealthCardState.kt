package checkindetail

import app.checkin.ui.AttachmentsVisibilitySettings
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.isExerciseEnabled
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.isSleepEnabled
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.isStepsEnabled
import settings.DisplaySettings

/**
 * Which health and weather data the check-in detail page shows: the kinds the user lets check-ins take.
 */
data class HealthCardState(
    val showSleep: Boolean,
    val showExercise: Boolean,
    val showSteps: Boolean,
    val showWeather: Boolean,
) {
    constructor(health: HealthSettings, display: DisplaySettings) :
        this(health.isSleepEnabled, health.isExerciseEnabled, health.isStepsEnabled, display.showWeather)

    /** The same, as the check-in page's attachment sections read it. */
    val attachmentSettings: AttachmentsVisibilitySettings
        get() = AttachmentsVisibilitySettings(showSleep, showExercise, showWeather, showSteps)

    companion object {
        val EMPTY = HealthCardState(showSleep = false, showExercise = false, showSteps = false, showWeather = false)
    }
}

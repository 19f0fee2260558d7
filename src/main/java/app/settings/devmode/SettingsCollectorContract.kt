package app.settings.devmode

import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings

/** The developer settings as the screens read them (DeveloperSettingsCollector). */
interface SettingsCollectorContract {
    /** Turns off the daily reminder and the onboarding settings. */
    suspend fun collect()

    fun observeSettings(): Flow<DeveloperSettings?>

    /** Whether the wellbeing survey is switched on (research hub, analyze). */
    fun observeWellBeingEnabled(): Flow<Boolean>

    fun observeEnabled(): Flow<Boolean>
}

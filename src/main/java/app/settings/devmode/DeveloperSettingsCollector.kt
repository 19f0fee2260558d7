package app.settings.devmode

import app.datastore.DataStoreManagerImpl
import app.remote2.RemoteConfigSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings
import org.lanmenia.telviren.data.local.datamanager.OnboardingSettings

/**
 * Implementation of [SettingsCollectorContract] for Developer Settings.
 *
 * This class interacts with [DataStoreManagerImpl] to provide access to developer settings.
 */
class DeveloperSettingsCollector constructor(
    private val repository: DataStoreManagerImpl,
    private val dispatcher: RemoteConfigSource,
) : SettingsCollectorContract {

    /**
     * Turns off the daily reminder setting and then the onboarding setting.
     */
    override suspend fun collect() {
        repository.setDailyReminderEnabled(false)
        repository.setOnboardingSettings(OnboardingSettings())
    }

    /**
     * Passes the stored developer settings through unchanged, since the identity mapLatest adds no
     * transformation; a null from the store reaches collectors as null.
     */
    override fun observeSettings(): Flow<DeveloperSettings?> =
        repository
            .getDeveloperSettings()
            .mapLatest {
                it
            }

    override fun observeWellBeingEnabled(): Flow<Boolean> =
        repository.getDeveloperSettings().map { it.isWellbeingSurveyEnabled }

    override fun observeEnabled(): Flow<Boolean> = observeWellBeingEnabled()
}

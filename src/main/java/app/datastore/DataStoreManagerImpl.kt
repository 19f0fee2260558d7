package app.datastore

import androidx.datastore.core.DataStore
import app.share.mapUntilChange
import auth.user.SettingsFlow
import obvavia.CheckInOption
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.BreatheSettings
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings
import org.lanmenia.telviren.data.local.datamanager.NotificationSettings
import org.lanmenia.telviren.data.local.datamanager.OnboardingSettings
import org.lanmenia.telviren.data.local.datamanager.ReFrameSettings
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.datamanager.VerificationSettings
import org.lanmenia.telviren.data.models.LoggedUser

/**
 * Every read here derives from dataStore.data and every write goes through updateData, so writes
 * are applied one at a time, each on the latest stored AppSettings. Each getter builds a new flow
 * on every access, so callers should hold on to the flow rather than re-read the property.
 */
class DataStoreManagerImpl(
    private val dataStore: DataStore<AppSettings>
) : DataStoreManager {

    // ────────────────────────────────
    // Section: Authentication
    // ────────────────────────────────
    val loggedUser: Flow<LoggedUser?> get() = mapUntilChange({ it.loggedUser }, dataStore.data)

    // ────────────────────────────────
    // Section: Onboarding Info
    // ────────────────────────────────
    val onboardingComplete: Flow<Boolean> get() = mapUntilChange({ it.onBoardingComplete }, dataStore.data)

    /**
     * Suspends until the new value is persisted. If the transform throws, the stored settings stay
     * unchanged and the exception reaches the caller.
     */
    suspend fun setOnboardingSettings(onboardingSettings: OnboardingSettings) {
        dataStore.updateData { it.setOnboardingSettings(onboardingSettings) }
    }

    suspend fun resetAppSettings() {
        // The only change made here is writing ErrorStage through setOnboardingCompleted. Any
        // other field is affected only if that method touches it.
        dataStore.updateData { it.setOnboardingCompleted(OnboardingStates.ErrorStage) }
    }

    suspend fun setLastAcceptedLink(userCode: String) {
        dataStore.updateData { it.setLastAcceptedLink(userCode) }
    }

    val lastAcceptedLink: Flow<Long> get() = mapUntilChange({ it.lastAcceptedLink }, dataStore.data)
    val firstNudgeCompleted: Flow<Boolean> get() = mapUntilChange({ it.firstNudgeCompleted }, dataStore.data)

    // ────────────────────────────────
    // Section: App Settings
    // ────────────────────────────────
    val checkInInfo: Flow<CheckInInfo> get() = mapUntilChange({ it.checkInInfo }, dataStore.data)
    /**
     * Replaces the whole CheckInInfo in one atomic update. Callers that change one field should
     * copy from the latest checkInInfo value first, or a concurrent write may be lost.
     */
    override suspend fun setCheckInInfo(info: CheckInInfo) {
        dataStore.updateData { it.setCheckInInfo(info) }
    }

    val journalingSettings: Flow<JournalingSettings> get() = mapUntilChange({ it.journalingSettings }, dataStore.data)
    val accessibilitySettings: Flow<AccessibilitySettings> get() = mapUntilChange({ it.accessibilitySettings }, dataStore.data)
    val verificationSettings: Flow<VerificationSettings> get() = mapUntilChange({ it.verificationSettings }, dataStore.data)

    val notificationSettings: Flow<NotificationSettings> get() = mapUntilChange({ it.notificationSettings }, dataStore.data)

    val toolGuideIntroDisplayed: Flow<Boolean> get() = mapUntilChange({ it.toolGuideIntroDisplayed }, dataStore.data)
    override suspend fun setHealthSettings(newHealthSettings: HealthSettings) {
        dataStore.updateData { it.setHealthSettings(newHealthSettings) }
    }

    override val healthSettings: Flow<HealthSettings> get() = mapUntilChange({ it.healthSettings }, dataStore.data)
    val developerSettings: Flow<DeveloperSettings> get() = mapUntilChange({ it.developerSettings }, dataStore.data)

    // ────────────────────────────────
    // Section: Re-Frame
    // ────────────────────────────────
    val reFrameSettings: Flow<ReFrameSettings> get() = mapUntilChange({ it.reFrameSettings }, dataStore.data)

    // ────────────────────────────────
    // Section: Friends
    // ────────────────────────────────
    override val sharingPreferences: Flow<SharingPreferences> get() = mapUntilChange({ it.sharingPreferences }, dataStore.data)
    /**
     * Same atomic whole-value replacement as setCheckInInfo. The sharingPreferences flow sees the
     * new value only after the write completes.
     */
    override suspend fun setSharingPreferences(preferences: SharingPreferences) {
        dataStore.updateData {
            it.setSharingPreferences(preferences)
        }
    }

    /**
     * Wraps the raw data stream instead of a mapped field, so consumers see every AppSettings
     * emission.
     */
    val settingsFlow: SettingsFlow get() = SettingsFlow(dataStore.data, 2)

    // ────────────────────────────────
    // Section: UI States / Flags
    // ────────────────────────────────
    val friendNotificationsEnabled: Flow<Boolean> get() = mapUntilChange({ it.friendNotificationsEnabled }, dataStore.data)

    suspend fun setFriendNotificationsEnabled(enabled: Boolean) {
        dataStore.updateData { it.setFriendNotificationsEnabled(enabled) }
    }

    val dailyReminderEnabled: Flow<Boolean> get() = mapUntilChange({ it.dailyReminderEnabled }, dataStore.data)

    suspend fun setDailyReminderEnabled(enabled: Boolean) {
        dataStore.updateData { it.setDailyReminderEnabled(enabled) }
    }

    suspend fun setFirstNudgeCompleted(completed: Boolean) {
        dataStore.updateData { it.setFirstNudgeCompleted(completed) }
    }

    val locationSettings: Flow<CheckInOption> get() = mapUntilChange({ it.weatherLocationTrackingState }, dataStore.data)

    /**
     * The value written here is read back through weatherLocationTrackingState in
     * locationSettings.
     */
    suspend fun setLocationSettings(checkInOption: CheckInOption) {
        dataStore.updateData { it.setLocationSettings(checkInOption) }
    }

    val settingsSnapshot: SettingsSnapshotFlow get() = SettingsSnapshotFlow(dataStore.data)

    val hapticFeedbackEnabled: Flow<Boolean> get() = mapUntilChange({ it.isHapticFeedbackEnabled }, dataStore.data)

    suspend fun setHapticFeedbackEnabled(enabled: Boolean) {
        dataStore.updateData { it.setHapticFeedbackEnabled(enabled) }
    }

    suspend fun setBreatheSettings(breatheSettings: BreatheSettings) {
        dataStore.updateData { it.setBreatheSettings(breatheSettings) }
    }
}

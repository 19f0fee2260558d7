/*
 * Keeps the app's settings as one AppSettings value inside a DataStore, and exposes its parts as
 * Flows with suspend setters. Each read property maps dataStore.data to one field through
 * mapUntilChange, so collectors keep receiving later writes for as long as they collect. Each
 * write calls dataStore.updateData with a copy of the current value that replaces only the named
 * fields, so setters that touch different fields do not overwrite each other. Many settings can be
 * read both as a property and as a getX() function that returns that same property.
 */
package app.datastore

import androidx.datastore.core.DataStore
import app.share.mapUntilChange
import obvavia.CheckInOption as WeatherMetricOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings
import org.lanmenia.telviren.data.local.datamanager.AiSettings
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
 * The class holds no state besides the DataStore; every value lives in the stored AppSettings, so
 * two instances over the same DataStore see and change the same settings.
 */
class DataStoreManagerImpl(
    private val dataStore: DataStore<AppSettings>
) : DataStoreManager {

    // ────────────────────────────────
    // Section: Authentication
    // ────────────────────────────────
    val loggedUser: Flow<LoggedUser?> get() = dataStore.data.mapUntilChange { it.loggedUser }

    // ────────────────────────────────
    // Section: Onboarding Info
    // ────────────────────────────────
    val onboardingComplete: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.onBoardingComplete }

    /**
     * Replaces the whole onboarding settings object; no fields of the old one are merged in.
     */
    suspend fun setOnboardingSettings(onboardingSettings: OnboardingSettings) {
        dataStore.updateData { it.copy(onboardingSettings = onboardingSettings) }
    }

    suspend fun resetAppSettings() {
        // The only change made here is marking onboarding completed (setOnboardingComplete's update).
        // Every other field keeps its stored value.
        dataStore.updateData { it.copy(onBoardingComplete = true) }
    }

    /**
     * This overload is chosen by its String argument type, and it writes userCode, the field the
     * userCode flow reads; lastAcceptedLink is left unchanged.
     */
    suspend fun setLastAcceptedLink(userCode: String) {
        dataStore.updateData { it.copy(userCode = userCode) }
    }

    /** The update date (epoch day) of the terms or privacy policy the user last accepted. */
    suspend fun setLastAcceptedLink(lastAcceptedLink: Long) {
        // The Long overload is the only writer of lastAcceptedLink in this class; passing a String
        // instead reaches the overload above and changes userCode.
        dataStore.updateData { it.copy(lastAcceptedLink = lastAcceptedLink) }
    }

    /**
     * These getters build a new Flow on each access; nothing is cached, and the DataStore is read
     * only once a caller collects.
     */
    val lastAcceptedLink: Flow<Long> get() = dataStore.data.mapUntilChange { it.lastAcceptedLink }
    val firstNudgeCompleted: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.firstNudgeCompleted }

    // ────────────────────────────────
    // Section: App Settings
    // ────────────────────────────────
    val checkInInfo: Flow<CheckInInfo> get() = dataStore.data.mapUntilChange { it.checkInInfo }
    /**
     * Marked override, so callers typed as DataStoreManager can reach it; members here without
     * override are not part of that interface and need the concrete class.
     */
    override suspend fun setCheckInInfo(info: CheckInInfo) {
        dataStore.updateData { it.copy(checkInInfo = info) }
    }

    fun getJournalingSettings(): Flow<JournalingSettings> = journalingSettings
    /**
     * The JvmName is needed because the property getter would otherwise compile to
     * getJournalingSettings(), the same JVM signature as the function above; each get-function and
     * property pair below repeats this pattern.
     */
    @get:JvmName("journalingSettingsFlow") val journalingSettings: Flow<JournalingSettings> get() = dataStore.data.mapUntilChange { it.journalingSettings }
    fun getAccessibilitySettings(): Flow<AccessibilitySettings> = accessibilitySettings
    @get:JvmName("accessibilitySettingsFlow") val accessibilitySettings: Flow<AccessibilitySettings> get() = dataStore.data.mapUntilChange { it.accessibilitySettings }
    fun getVerificationSettings(): Flow<VerificationSettings> = verificationSettings
    @get:JvmName("verificationSettingsFlow") val verificationSettings: Flow<VerificationSettings> get() = dataStore.data.mapUntilChange { it.verificationSettings }

    fun getNotificationSettings(): Flow<NotificationSettings> = notificationSettings
    @get:JvmName("notificationSettingsFlow") val notificationSettings: Flow<NotificationSettings> get() = dataStore.data.mapUntilChange { it.notificationSettings }

    val toolGuideIntroDisplayed: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.toolGuideIntroDisplayed }
    /**
     * Replaces the whole object: to change one health option, a caller must copy it from the
     * current value first, or the other fields take whatever the passed object holds.
     */
    override suspend fun setHealthSettings(newHealthSettings: HealthSettings) {
        dataStore.updateData { it.copy(healthSettings = newHealthSettings) }
    }

    /**
     * Returns the property, so the interface method and the property share one mapping.
     */
    override fun getHealthSettings(): Flow<HealthSettings> = healthSettings
    @get:JvmName("healthSettingsFlow") val healthSettings: Flow<HealthSettings> get() = dataStore.data.mapUntilChange { it.healthSettings }
    fun getDeveloperSettings(): Flow<DeveloperSettings> = developerSettings
    @get:JvmName("developerSettingsFlow") val developerSettings: Flow<DeveloperSettings> get() = dataStore.data.mapUntilChange { it.developerSettings }

    // ────────────────────────────────
    // Section: Re-Frame
    // ────────────────────────────────
    val reFrameSettings: Flow<ReFrameSettings> get() = dataStore.data.mapUntilChange { it.reFrameSettings }

    // ────────────────────────────────
    // Section: Friends
    // ────────────────────────────────
    override fun getSharingPreferences(): Flow<SharingPreferences> = sharingPreferences
    /**
     * Sharing preferences are read and written as one object; setSharingPreferences replaces it
     * entirely.
     */
    @get:JvmName("sharingPreferencesFlow") val sharingPreferences: Flow<SharingPreferences> get() = dataStore.data.mapUntilChange { it.sharingPreferences }
    override suspend fun setSharingPreferences(preferences: SharingPreferences) {
        dataStore.updateData {
            it.copy(sharingPreferences = preferences)
        }
    }

    fun getSettingsFlow(): Flow<AppSettings> = settingsFlow
    /**
     * Unlike the other properties, this returns dataStore.data without mapping, so collectors
     * receive the full AppSettings on every DataStore emission, including changes to unrelated
     * fields.
     */
    @get:JvmName("settingsFlowFlow") val settingsFlow: Flow<AppSettings> get() = dataStore.data

    // ────────────────────────────────
    // Section: UI States / Flags
    // ────────────────────────────────
    fun getFriendNotificationsEnabled(): Flow<Boolean> = friendNotificationsEnabled
    /**
     * A top-level field of AppSettings, separate from notificationSettings;
     * setNotificationSettings does not touch it.
     */
    @get:JvmName("friendNotificationsEnabledFlow") val friendNotificationsEnabled: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.friendNotificationsEnabled }

    suspend fun setFriendNotificationsEnabled(enabled: Boolean) {
        dataStore.updateData { it.copy(friendNotificationsEnabled = enabled) }
    }

    fun getDailyReminderEnabled(): Flow<Boolean> = dailyReminderEnabled
    @get:JvmName("dailyReminderEnabledFlow") val dailyReminderEnabled: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.dailyReminderEnabled }

    suspend fun setDailyReminderEnabled(enabled: Boolean) {
        dataStore.updateData { it.copy(dailyReminderEnabled = enabled) }
    }

    suspend fun setFirstNudgeCompleted(completed: Boolean) {
        dataStore.updateData { it.copy(firstNudgeCompleted = completed) }
    }

    fun getLocationSettings(): Flow<WeatherMetricOption> = locationSettings
    /**
     * The property reads the stored field weatherLocationTrackingState, typed through the
     * WeatherMetricOption alias of CheckInOption; its name does not match the field it reads.
     */
    @get:JvmName("locationSettingsFlow") val locationSettings: Flow<WeatherMetricOption> get() = dataStore.data.mapUntilChange { it.weatherLocationTrackingState }

    suspend fun setLocationSettings(checkInOption: WeatherMetricOption) {
        dataStore.updateData { it.copy(weatherLocationTrackingState = checkInOption) }
    }

    fun getSettingsSnapshot(): Flow<Boolean> = settingsSnapshot
    @get:JvmName("settingsSnapshotFlow") val settingsSnapshot: Flow<Boolean> get() = CheckInSyncFlow(dataStore.data)

    /** The research check-in sync (what getSettingsSnapshot reads) on or off; leaving the research project turns it off. */
    suspend fun setIsCheckInSyncEnabled(isEnabled: Boolean) {
        // The nested copy reads it.surveySettings inside the same transform, so the other survey
        // fields are kept from the latest stored value rather than from one read earlier.
        dataStore.updateData { it.copy(surveySettings = it.surveySettings.copy(isCheckInSyncEnabled = isEnabled)) }
    }

    /** When the demographic survey (the research project's entry) was sent, in epoch millis. */
    suspend fun setDemographicSurveyCompletedAt(completedAt: Long) {
        // Each survey setter is a separate update, so storing both the time and the user id takes
        // two writes, and a reader can see one of them without the other in between.
        dataStore.updateData { it.copy(surveySettings = it.surveySettings.copy(demographicSurveyCompletedAt = completedAt)) }
    }

    /** The user who sent the demographic survey. */
    suspend fun setDemographicSurveyUserId(userId: String) {
        dataStore.updateData { it.copy(surveySettings = it.surveySettings.copy(demographicSurveyUserId = userId)) }
    }

    fun getHapticFeedbackEnabled(): Flow<Boolean> = hapticFeedbackEnabled
    @get:JvmName("hapticFeedbackEnabledFlow") val hapticFeedbackEnabled: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.isHapticFeedbackEnabled }

    suspend fun setHapticFeedbackEnabled(enabled: Boolean) {
        dataStore.updateData { it.copy(isHapticFeedbackEnabled = enabled) }
    }

    suspend fun setBreatheSettings(breatheSettings: BreatheSettings) {
        dataStore.updateData { it.copy(breatheSettings = breatheSettings) }
    }

    /** The rethink tools' settings (auto-play of the steps' audio). */
    suspend fun setReFrameSettings(settings: ReFrameSettings) {
        dataStore.updateData { it.copy(reFrameSettings = settings) }
    }

    // Settings the other screens read and write, each one field of the stored AppSettings.
    @get:JvmName("aiSettingsFlow") val aiSettings: Flow<AiSettings> get() = dataStore.data.mapUntilChange { it.aiSettings }

    fun getAiSettings(): Flow<AiSettings> = aiSettings

    suspend fun setAiSettings(aiSettings: AiSettings) {
        dataStore.updateData { it.copy(aiSettings = aiSettings) }
    }

    suspend fun setVerificationSettings(verificationSettings: VerificationSettings) {
        dataStore.updateData { it.copy(verificationSettings = verificationSettings) }
    }

    suspend fun setJournalingSettings(journalingSettings: JournalingSettings) {
        dataStore.updateData { it.copy(journalingSettings = journalingSettings) }
    }

    suspend fun setDeveloperSettings(developerSettings: DeveloperSettings) {
        dataStore.updateData { it.copy(developerSettings = developerSettings) }
    }

    /**
     * Replaces the whole LoggedUser; clearSession is the write that undoes it.
     */
    suspend fun setLoggedUser(loggedUser: LoggedUser) {
        dataStore.updateData { it.copy(loggedUser = loggedUser) }
    }

    /** Forgets the signed-in user and their friend code; every other setting stays. */
    suspend fun clearSession() {
        // Stores a LoggedUser with all three fields null rather than a null loggedUser, so the
        // loggedUser flow still emits an object after this; onboarding and the other flags are
        // kept.
        dataStore.updateData { it.copy(loggedUser = LoggedUser(null, null, null), userCode = "") }
    }

    /**
     * Same flow as onboardingComplete and startupFlag; all three read onBoardingComplete.
     */
    fun getOnboardingCompleted(): Flow<Boolean> = onboardingComplete

    /**
     * The same write as resetAppSettings; in this class only putBoolean with
     * HAS_FINISHED_ONBOARDING and false can set the flag back to false.
     */
    suspend fun completeOnboarding() {
        dataStore.updateData { it.copy(onBoardingComplete = true) }
    }

    suspend fun setToolsTabAnimations(enabled: Boolean) {
        // Changes one flag inside accessibilitySettings and keeps its other fields, unlike the
        // whole-object setters.
        dataStore.updateData { it.copy(accessibilitySettings = it.accessibilitySettings.copy(isToolsTabAnimationEnabled = enabled)) }
    }

    /**
     * Takes no parameter and only sets true, so nothing in this class clears
     * toolGuideIntroDisplayed.
     */
    suspend fun setToolIntroductionDisplayed() {
        dataStore.updateData { it.copy(toolGuideIntroDisplayed = true) }
    }

    /** Whether the toolbox bubble tip was shown already (GetToolboxBubbleTipCoroutine reads the flag). */
    fun getToolboxBubbleTip(): Flow<Boolean> =
        dataStore.data.map(GetToolboxBubbleTipCoroutine(2, null) as suspend (AppSettings) -> Boolean)

    /** The toolbox bubble tip was shown (toolGuideIntroCollector); it is not shown again. */
    suspend fun updateToolboxBubbleTip() {
        // toolboxBubbleTipCompleted is only ever set to true here.
        dataStore.updateData { it.copy(toolboxBubbleTipCompleted = true) }
    }

    /** true once onboarding is done: the splash then opens "home", on a first run "nux". */
    fun startupFlag(): Flow<Boolean> = onboardingComplete

    /** The user's own friend code (what setLastAcceptedLink stores). */
    val userCode: Flow<String> get() = dataStore.data.mapUntilChange { it.userCode }

    val friendIntroModalDisplayed: Flow<Boolean> get() = dataStore.data.mapUntilChange { it.friendIntroModalDisplayed }

    /** The friends home offered the enter-friend-code dialog (FriendHomeViewModel); it is not offered again. */
    suspend fun setFriendIntroModalDisplayed(isDisplayed: Boolean) {
        // Unlike the one-way setters above, this takes the value, so passing false makes the flag
        // false again.
        dataStore.updateData { it.copy(friendIntroModalDisplayed = isDisplayed) }
    }

    suspend fun setNotificationSettings(notificationSettings: NotificationSettings) {
        dataStore.updateData { it.copy(notificationSettings = notificationSettings) }
    }

    /** Stores the flag named [key] (HAS_FINISHED_ONBOARDING); the flow emits once it is written. */
    fun putBoolean(key: String, value: Boolean): Flow<Unit> = flow {
        // The flow is cold: nothing is written until it is collected, and each collection writes
        // again. Any key other than HAS_FINISHED_ONBOARDING writes nothing and raises no error.
        if (key == HAS_FINISHED_ONBOARDING) {
            dataStore.updateData { it.copy(onBoardingComplete = value) }
        }
        // Emitted after updateData returns, so a collector that receives Unit knows the write, if
        // any, has finished; it is emitted for ignored keys too.
        emit(Unit)
    }

    /**
     * putBoolean compares keys against this exact string; any other spelling is ignored.
     */
    companion object {
        const val HAS_FINISHED_ONBOARDING = "has_finished_onboarding"
    }
}

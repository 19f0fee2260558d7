/*
 * Holds the app's stored settings as one immutable, serializable value, with feature-specific
 * settings grouped into nested objects. Every property has a default, so AppSettings() gives a
 * complete starting state. Changes are made by copying the value with new fields rather than by
 * mutating it.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable
import org.lanmenia.telviren.data.models.LoggedUser
import obvavia.CheckInOption as WeatherMetricOption

/**
 * Because every property has a default, kotlinx.serialization can decode input that lacks some
 * fields by filling them in from these defaults. Each nested settings type needs its own
 * serializer for the generated one to compile. The weather tracking field uses CheckInOption under
 * a local alias.
 */
@Serializable
data class AppSettings(
    val loggedUser: LoggedUser = LoggedUser(null, null, null),
    val userCode: String = "",
    val sessionId: String = "",
    val onBoardingComplete: Boolean = false,
    val firstNudgeCompleted: Boolean = false,
    val lastAcceptedLink: Long = 19330L,
    val dailyReminderEnabled: Boolean = false,
    val friendNotificationsEnabled: Boolean = true,
    val friendIntroModalDisplayed: Boolean = false,
    val weatherLocationTrackingState: WeatherMetricOption = WeatherMetricOption.DISABLED,
    val surveySettings: SurveySettings = SurveySettings(),
    val isHapticFeedbackEnabled: Boolean = true,
    val accessibilitySettings: AccessibilitySettings = AccessibilitySettings(true),
    val checkInInfo: CheckInInfo = CheckInInfo(0, false),
    val toolboxBubbleTipCompleted: Boolean = false,
    val breatheSettings: BreatheSettings = BreatheSettings(),
    val toolGuideIntroDisplayed: Boolean = false,
    val healthSettings: HealthSettings = HealthSettings(),
    val verificationSettings: VerificationSettings = VerificationSettings(false),
    val developerSettings: DeveloperSettings = DeveloperSettings(false),
    val onboardingSettings: OnboardingSettings = OnboardingSettings(),
    val aiSettings: AiSettings = AiSettings(),
    val sharingPreferences: SharingPreferences = SharingPreferences(),
    val reFrameSettings: ReFrameSettings = ReFrameSettings(true),
    val journalingSettings: JournalingSettings = JournalingSettings(true),
    val notificationSettings: NotificationSettings = NotificationSettings(false)
)

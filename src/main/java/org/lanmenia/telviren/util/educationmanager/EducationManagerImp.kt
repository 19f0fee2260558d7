package org.lanmenia.telviren.util.educationmanager

import android.content.Context
import app.datastore.DataStoreManagerImpl
import app.education.CheckInQuickSave
import app.education.CheckInSwipeInstructions
import app.education.CheckInType
import app.education.DemographicSurveyModal
import app.education.DemographicSurveyModalAfter
import app.education.EducationItem
import app.education.EducationManager
import app.education.EducationRule
import app.education.EnableAIFeatureModal
import app.education.FriendsTabModal
import app.education.GoalsModal
import app.education.ModalEducation
import app.education.NotificationsModal
import app.education.NudgeModal
import app.education.QuoteInstructions
import app.education.RequestAppReview
import app.education.ShareAppModal
import app.education.ShareCheckIn
import app.education.SyncHealth
import app.education.TapToolsTooltip
import app.education.TermsOfUse
import app.education.WidgetModal
import app.remote2.RemoteConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Decides which tooltip, modal or nudge to show next. An item shows when every rule of its steps
 * passes; the keys of the items already shown (and of the policies accepted), with the check-in
 * count at which each was last shown, are kept in the app's "education" preferences; the check-in
 * count comes from the saved check-in info.
 */
class EducationManagerImp(
    context: Context,
    private val settings: DataStoreManagerImpl,
    private val remoteConfig: RemoteConfigSource,
) : EducationManager {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Keys of the items shown so far; read from the preferences on first use. */
    private val shown = MutableStateFlow<Set<String>?>(null)

    /** Items offered at each place, in the order they are tried; the first that can show wins. */
    private val educations: Map<CheckInType, List<EducationItem>> = mapOf(
        CheckInType.CHECK_IN to listOf(CheckInQuickSave.INSTANCE, CheckInSwipeInstructions.INSTANCE),
        CheckInType.CHECK_IN_COMPLETED to listOf(
            TapToolsTooltip.INSTANCE,
            SyncHealth.INSTANCE,
            FriendsTabModal.INSTANCE,
            GoalsModal.INSTANCE,
            WidgetModal.INSTANCE,
            DemographicSurveyModal.INSTANCE,
            ShareAppModal.INSTANCE,
            RequestAppReview.INSTANCE,
            DemographicSurveyModalAfter.INSTANCE,
            EnableAIFeatureModal.INSTANCE,
            NotificationsModal.INSTANCE,
        ),
        CheckInType.TOOLS to listOf(QuoteInstructions.INSTANCE),
    )

    /** The nudges still due, checked each time the flow is collected. */
    override fun getFlow(): Flow<EducationItem> = flow {
        for (education in listOf<EducationItem>(NudgeModal.INSTANCE)) {
            if (canShow(education)) emit(education)
        }
    }

    override suspend fun getEducation(checkInType: CheckInType): EducationItem? {
        val iterator = educations[checkInType].orEmpty().iterator()
        while (iterator.hasNext()) {
            val education = iterator.next()
            if (canShow(education)) return education
        }
        return null
    }

    override suspend fun didShow(item: EducationItem) {
        val keys = shownKeys() + item.key
        shown.update { keys }
        val checkIns = checkInCount()
        withContext(Dispatchers.IO) {
            preferences.edit().putStringSet(KEY_SHOWN, keys).putInt(KEY_SHOWN_AT + item.key, checkIns).apply()
        }
    }

    /**
     * One modal each time it is collected (the main screen collects it whenever the tab bar shows):
     * a policy the user has not accepted comes first (while the remote config has its text), then
     * the latest check-in when the user asked to share it, then the first check-in modal whose
     * rules pass. A check-in modal counts as shown once it is handed out; a policy only once it
     * is accepted ([markModalCompleted]).
     */
    override fun getPendingModal(): Flow<ModalEducation?> = flow {
        val accepted = shownKeys()
        val checkInInfo = settings.checkInInfo.first()
        val modal = when {
            PrivacyPolicy.key !in accepted && remoteConfig.privacyPolicyText.orEmpty().isNotBlank() -> PrivacyPolicy
            TermsOfUse.INSTANCE.key !in accepted && remoteConfig.displayName.orEmpty().isNotBlank() -> TermsOfUse.INSTANCE
            checkInInfo.shareLatestCheckIn -> {
                settings.setCheckInInfo(checkInInfo.copy(shareLatestCheckIn = false))
                ShareCheckIn.INSTANCE
            }
            else -> educations.getValue(CheckInType.CHECK_IN_COMPLETED)
                .filterIsInstance<ModalEducation>()
                .firstOrNull { canShow(it) }
                ?.also { didShow(it) }
        }
        emit(modal)
    }

    override suspend fun markModalCompleted(modal: ModalEducation) = didShow(modal)

    override suspend fun shouldShowToolsTooltip(): Boolean = canShow(TapToolsTooltip.INSTANCE)

    override suspend fun shouldShowQuotesInstructions(): Boolean = canShow(QuoteInstructions.INSTANCE)

    private suspend fun canShow(education: EducationItem): Boolean {
        val steps = education.steps
        var index = 0
        var passed = true
        while (passed && index < steps.size) {
            passed = canPassRule(steps[index], education)
            index++
        }
        return passed
    }

    private suspend fun canPassRule(rule: EducationRule, education: EducationItem): Boolean = when (rule) {
        EducationRule.Once -> education.key !in shownKeys()
        is EducationRule.AfterCheckIns -> canShowAfterCheckIns(rule.checkIns)
        is EducationRule.LessThanCheckIns -> canShowLessThanCheckIns()
        is EducationRule.RepeatEveryCheckIns -> canShowRepeatEveryCheckIns(education)
    }

    private suspend fun canShowAfterCheckIns(checkIns: Int): Boolean = checkInCount() >= checkIns

    private suspend fun canShowLessThanCheckIns(): Boolean =
        checkInCount() < EducationRule.LESS_THAN_CHECK_INS

    /** Every [EducationRule.REPEAT_EVERY_CHECK_INS]th check-in, once at each of them. */
    private suspend fun canShowRepeatEveryCheckIns(education: EducationItem): Boolean {
        val count = checkInCount()
        val shownAt = withContext(Dispatchers.IO) { preferences.getInt(KEY_SHOWN_AT + education.key, -1) }
        return count > 0 && count % EducationRule.REPEAT_EVERY_CHECK_INS == 0 && shownAt != count
    }

    private suspend fun checkInCount(): Int = settings.checkInInfo.first().checkIns

    private suspend fun shownKeys(): Set<String> = shown.value ?: withContext(Dispatchers.IO) {
        preferences.getStringSet(KEY_SHOWN, null).orEmpty().toSet()
    }.also { keys -> shown.compareAndSet(null, keys) }

    private companion object {
        const val PREFERENCES = "education"
        const val KEY_SHOWN = "shown_educations"
        const val KEY_SHOWN_AT = "shown_at_check_ins_"
    }
}

/*
 * Backs the screen where the user accepts or declines an AI reflection feature. On creation it
 * logs an analytics event and keeps a cached copy of the stored AI settings, which the header step
 * objects read through aiSettings and aiSettingsStore. The UI gets a SelectionState holding the
 * reject count and three callbacks. The accept, decline and screen-stop actions each launch a
 * header step object with this view model in viewModelScope, and navigation calls are forwarded to
 * a NavEventSender.
 */
package org.lanmenia.telviren.screens.postcheckin.reflect.terms

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.education.EducationManager
import app.education.EnableAIFeatureModal
import header.DoNotEnableFeature
import header.EnableFeature
import header.MarkScreenOpened
import header.SelectionState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.mentalhealth.MentalHealthRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import kotlinx.coroutines.Dispatchers
import repository.reflect.CheckInDao
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

class ReflectTermsViewModel(
  private val reflectRepository: CheckInDao,
  private val educationManager: EducationManager,
  log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {

  /**
   * Stays null until the collector in init receives its first value, so a step that runs earlier
   * sees null.
   */
  private var settings: AiSettings? = null

  // What the app.ui.header steps read and write.
  val aiSettings: AiSettings? get() = settings
  val aiSettingsStore: CheckInDao get() = reflectRepository

  private val navigationSender = NavEventSender()

  /**
   * Takes only the first value of the settings flow and emits 0 when that value is null; 0 is also
   * the initial value.
   */
  private val rejectEnableCount: StateFlow<Int> = flow {
    val settings = reflectRepository.getAiSettings().first()
    emit(settings?.rejectEnableCount ?: 0)
  }.stateInWhileSubscribed(viewModelScope, initialValue = 0)

  init {
    log.log(AnalyticsEvent.AI_REFLECT_WELCOME_ACKNOWLEDGED, null)
    // Collects for the life of viewModelScope, replacing settings on every stored change.
    viewModelScope.launch {
      reflectRepository.getAiSettings().collect {
        this@ReflectTermsViewModel.settings = it
      }
    }
  }

  val uiState = SelectionState(
    rejectCount = rejectEnableCount,
    ::onEnableFeature,
    ::onDoNotEnableFeature,
    ::onNavigateMentalHotlines
  )

  override fun popBackStack(route: String?, inclusive: Boolean) {
    navigationSender.popBackStack(route, inclusive)
  }

  override val navigationEvents: StateFlow<NavigationEvent?> get() {
    return navigationSender.navigationEvents
  }

  override fun onNavigationHandled(event: NavigationEvent) {
    navigationSender.onNavigationHandled(event)
  }

  override fun navigateTo(route: String, popUpToStart: Boolean) = navigationSender.navigateTo(route, popUpToStart)

  override fun onStart() {
    // Runs on Dispatchers.IO, so it stays off the main thread, and it runs on each call of
    // onStart.
    viewModelScope.launch(Dispatchers.IO) {
      educationManager.didShow(EnableAIFeatureModal.INSTANCE)
    }
  }

  override fun onStop() {
    viewModelScope.launch(block = MarkScreenOpened(this, null))
  }

  private fun onEnableFeature() {
    viewModelScope.launch(block = EnableFeature(this, null))
  }

  private fun onDoNotEnableFeature() {
    viewModelScope.launch(block = DoNotEnableFeature(this, null))
  }

  private fun onNavigateMentalHotlines() {
    // Passing false navigates without popping up to the start destination.
    navigationSender.navigateTo(MentalHealthRoute.MENTAL_HEALTH.route, false)
  }
}

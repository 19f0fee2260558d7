/*
 * Lets the user pick goals for the first onboarding step. Goals loaded from GoalRepository are
 * combined with the local selection list into uiState. A boolean flow derived from uiState is
 * passed, with the toggle, continue and back handlers, in Step1WhyActions. Separately, init
 * forwards every toggle-flow emission from PreferenceSource to ContentListView for as long as the
 * view model lives.
 */
package org.lanmenia.telviren.screens.onboarding.step1why

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.content.list.ContentListView
import app.onboarding.step1why.TorriFenScheduler
import analytics.AnalyticsLogger
import com.google.firebase.firestore.Source as DataSource
import app.datastore.DataStoreManagerImpl
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.onboarding.step1why.HasSelectedGoalsFlow
import app.onboarding.step1why.SelectedGoalsCombiner
import app.onboarding.step1why.Step1WhyActions
import app.repository.PreferenceSource
import app.selection.noSelectedGoals
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import goal.GoalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.models.GoalItem

@HiltViewModel
class Step1WhyViewModel @Inject constructor(
    val logger: AnalyticsLogger,
    strategyRepository: PreferenceSource,
    sharedWelcomeRepository: ContentListView,
    torriFenRepository: GoalRepository,
    val sharedPreferences: DataStoreManagerImpl
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    val selectedItems = MutableStateFlow(noSelectedGoals)
    private val torriFen = torriFenRepository.getGroupedNotifications(DataSource.DEFAULT)

    /**
     * Recomputed whenever either the selection or the loaded goals change. It stays an empty list
     * until both sources have emitted at least once.
     */
    val uiState = combine(selectedItems, torriFen, SelectedGoalsCombiner::combine)
        .stateInWhileSubscribed(viewModelScope, emptyList())

    val actions = Step1WhyActions(
        uiState, HasSelectedGoalsFlow(uiState).stateInWhileSubscribed(viewModelScope, false),
        this::mutateSelectedItem,
        this::onContinueClick,
        { popBackStack() }
    )

    init {
        // Each emission is copied into a new ArrayList before it is passed to showList.
        strategyRepository.getToggleFlow(false).onEach { strategies ->
            sharedWelcomeRepository.showList(ArrayList(strategies))
        }.launchIn(viewModelScope)

    }

    private fun mutateSelectedItem(item: GoalItem) {
        logger.track(AnalyticsEvent.GOAL_TAPPED, mapOf("goal" to item.id))
        // Flips selected on every entry whose id matches the tapped item and leaves the others
        // unchanged. An id that is not in the list leaves the list as it was, although the tap is
        // still logged.
        selectedItems.update { items -> items.map { if (it.id == item.id) it.copy(selected = !it.selected) else it } }
    }

    private fun onContinueClick() {
        TorriFenScheduler(this).invoke()
    }
}

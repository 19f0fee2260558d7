package org.lanmenia.telviren.screens.onboarding.step1why

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.data.DataSource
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
    private val logger: AnalyticsLogger,
    strategyRepository: PreferenceSource,
    sharedWelcomeRepository: SharedWelcomeRepository,
    torriFenRepository: GoalRepository,
    private val sharedPreferences: DataStoreManagerImpl
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    private val selectedItems = MutableStateFlow(noSelectedGoals)
    private val torriFen = torriFenRepository.getTorriFen(DataSource.DEFAULT)

    /**
     * combine waits until both the selection and the goal notifications have emitted. Until then
     * subscribers see the empty initial list.
     */
    val uiState = combine(selectedItems, torriFen, SelectedGoalsCombiner::combine)
        .stateInWhileSubscribed(viewModelScope, emptyList())

    val actions = Step1WhyActions(
        uiState, HasSelectedGoalsFlow(uiState).stateInWhileSubscribed(viewModelScope, false),
        this::mutateSelectedItem,
        this::onContinueClick,
        this::popBackStack
    )

    init {
        // Every toggle value replaces the shared strategy: true gives STRATEGY_VARIATION, false
        // gives STRATEGY_APPROACHABLE. Collection lasts as long as viewModelScope.
        strategyRepository.getToggleFlow(false).onEach { isToggled ->
            val strategy = if (isToggled) STRATEGY_VARIATION else STRATEGY_APPROACHABLE
            TruthTeller.v("Welcome screen sequence - am i toggled? $isToggled")
            sharedWelcomeRepository.updateStrategy(strategy)
        }.launchIn(viewModelScope)

    }

    private fun mutateSelectedItem(item: GoalItem) {
        // Tapping a selected goal removes it, and tapping any other goal adds it. update retries
        // when the value changes concurrently, so no tap is lost.
        selectedItems.update { selected -> if (item in selected) selected - item else selected + item }
    }

    private fun onContinueClick() {
    }
}

/*
 * Shows the primary strategy from ContentListView together with recommendations derived from it,
 * and finishes onboarding. The strategy is held in a state flow that starts at null. Each new
 * value is turned into a recommendation list through RecommendationsLambda, and that list is held
 * in a second state flow that starts empty. Finishing stores the onboarding flag before navigating
 * home.
 */
package org.lanmenia.telviren.screens.onboarding.fendano

import androidx.lifecycle.viewModelScope
import app.content.list.ContentListView
import app.data.converter.Recommendation
import app.data.converter.Strategy
import app.datastore.DataStoreManagerImpl
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import app.fendano.RecommendationsLambda
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import app.fendano.FendaNoUiState
import app.util.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class FendaNoViewModel @Inject constructor(
    private val repository: DataStoreManagerImpl,
    sharedWelcomeRepository: ContentListView,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    private val actionsFlow = sharedWelcomeRepository.getPrimaryAction()
        .stateInWhileSubscribed(viewModelScope, initialValue = null)

    /**
     * flatMapLatest cancels the previous mapping when a new strategy arrives. A null strategy
     * emits nothing, so the recommendation list keeps its last value.
     */
    private val actionsFlatMap = actionsFlow.flatMapLatest { value : Strategy? ->
        // Each step of the strategy becomes one numbered recommendation (RecommendationsLambda).
        val recommendationsFlow = flowOf(value).filterNotNull()
            .map(RecommendationsLambda(2, null) as suspend (Strategy) -> List<Recommendation>)
        recommendationsFlow
    }

    private val recommendationsFlow = actionsFlatMap
            .stateInWhileSubscribed(viewModelScope, emptyList())

    val content = FendaNoUiState(
        actionsFlow,
        recommendationsFlow,
        this::onFinishClick,
        { popBackStack() }
    )

    private fun onFinishClick() {
        viewModelScope.launch {
            // collect suspends until the write flow completes, so navigation happens only after
            // the flag is stored. If that flow fails, the coroutine ends without navigating.
            repository.putBoolean(HAS_FINISHED_ONBOARDING, true).collect()
            navigateTo("home", true)
        }
    }
}

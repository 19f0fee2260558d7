package org.lanmenia.telviren.screens.onboarding.fendano

import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManagerImpl
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import app.fendano.FendaNoUiState
import app.util.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class FendaNoViewModel @Inject constructor(
    private val repository: DataStoreManagerImpl,
    sharedWelcomeRepository: SharedWelcomeRepository,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    private val actionsFlow = sharedWelcomeRepository.getPrimaryAction()
        .stateInWhileSubscribed(viewModelScope, initialValue = null)

    /**
     * flatMapLatest cancels the previous combined flow whenever the primary action changes.
     */
    private val actionsFlatMap = actionsFlow.flatMapLatest { value : AuthenticityActions? ->
        val actions = value as? RecommendationActions
        val recommendations = actions?.strategies
            ?.filter { !it.isAltMethod }
            ?.shuffled()
            ?.take(2) ?: emptyList()
        TruthTeller.v("Displaying recommendations: ${recommendations.map { it.id }.joinToString()}")
        val recommendationsFlow = recommendations
            .map { it.toUiFlow() }
            .let { combine(it) { it.toList() } }
        recommendationsFlow
    }

    private val recommendationsFlow = actionsFlatMap
            .stateInWhileSubscribed(viewModelScope, emptyList())

    val content = FendaNoUiState(
        actionsFlow,
        recommendationsFlow,
        this::onFinishClick,
        this::popBackStack
    )

    private fun onFinishClick() {
        viewModelScope.launch {
            // The flag write is collected to completion before navigating, so the main screen is
            // reached only after onboarding is marked finished.
            repository.putBoolean(HAS_FINISHED_ONBOARDING, true).collect()
            // The nav option travels by name in the route's query string.
            navigateTo("home", true)
        }
    }
}

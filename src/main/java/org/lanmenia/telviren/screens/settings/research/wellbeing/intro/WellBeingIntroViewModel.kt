/*
 * Drives the well-being survey intro, with a start action that opens the survey and a dismiss
 * action that leaves the screen. The origin screen comes from the saved navigation arguments and
 * is stored in the repository just before navigating, so it is already set when the survey route
 * opens. Navigation events flow through a private NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.research.wellbeing.intro

import app.filter.StateHolder
import androidx.lifecycle.SavedStateHandle
import app.util.BaseViewModel
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.data.converter.AllTimeRange
import wellbeingintro.OriginScreen
import wellbeingintro.SurveyActions
import wellbeingsurvey.SurveyRoute

class WellBeingIntroViewModel(
    private val wellbeingRepository: WellbeingRepository,
    private val analyzeConfigurationsRepository: StateHolder,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigationChannel = NavEventSender()
    /**
     * Falls back to SETTINGS when the "originScreen" argument is missing.
     */
    private val originScreen =
        savedStateHandle.get<OriginScreen>("originScreen")
            ?: OriginScreen.SETTINGS

    val introActions = SurveyActions(
        {
            wellbeingRepository.setOrigin(originScreen)
            navigationChannel.navigateTo(SurveyRoute.SURVEY_ROUTE.route, false)
        },
        {
            // Resets the StateHolder listener to ALL_TIME before popping back with no target
            // route.
            analyzeConfigurationsRepository.setListener(AllTimeRange.ALL_TIME)
            popBackStack(null, false)
        }
    )
    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigationChannel.popBackStack(route, inclusive)

    override val navigationEvents = navigationChannel.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigationChannel.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigationChannel.navigateTo(route, popUpToStart)
}

package org.lanmenia.telviren.screens.settings.research.entrypoint

// The research hub's actions, as ResearchProjectUiState (Java) names their types: each runs the view model's function.

class LeaveResearchProjectAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

class DemographicStartAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

class WellBeingScreenAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

class PopBackStackAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

package app.onboarding.regulate

import androidx.navigation.NavOptionsBuilder
import app.graphs.AppGraphs

internal object NavigateToNextStep : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        // Inclusive pop removes the whole onboarding graph, so Back cannot return there.
        builder.popUpTo(AppGraphs.onboarding.route) {
            inclusive = true
        }
    }
}

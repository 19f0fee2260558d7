package widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceModifier
import androidx.glance.layout.fillMaxSize
import app.repository.CheckInRepository
import ring.MoodCategoryRing

/** The small check-in widget's content: the ring of the feelings collected so far. */
fun SurveyListContent(
    viewModel: CheckInRepository,
): @Composable () -> Unit = {
        MoodCategoryRing(
            allFeelings = viewModel.observeUniqueFeelings().collectAsState(initial = emptyList()).value,
            modifier = GlanceModifier.fillMaxSize(),
        )
}

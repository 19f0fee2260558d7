package widget

import androidx.glance.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceModifier
import app.repository.CheckInRepository
import ring.MoodCategoryRing

class SurveyListContent(
    private val viewModel: CheckInRepository,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        MoodCategoryRing(
            allFeelings = viewModel.observeUniqueFeelings().collectAsState(initial = emptyList()).value,
            modifier = GlanceModifier.fillMaxSize(),
        )
    }
}

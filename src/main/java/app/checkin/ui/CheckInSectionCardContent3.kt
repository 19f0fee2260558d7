package app.checkin.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import chart.ScoreChart
import kotlin.jvm.internal.Lambda
import theme.LocalDimensions

class CheckInSectionCardContent3(
    val progress: () -> Float,
    val moodScores: List<Int>,
    val toolIcons: List<f1.J_2>
) : Lambda<Unit>(3), (t0.s_2, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        cardScope: t0.s_2,
        composer: Composer,
        changedFlags: Int
    ) {
        // This skips when changedFlags report unchanged input and the composer allows it.
        // cardScope is never read.
        if ((changedFlags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(composer.consume(LocalDimensions).cardPadding)
            // progress is called during composition, so each run reads its current value.
            val progressValue = progress.invoke()

            ScoreChart(
                moodScores,
                toolIcons,
                modifier,
                null,
                null,
                null,
                0.0f,
                0.0f,
                0.0f,
                progressValue,
                false,
                CheckInSectionSingletons.chartContent,
                composer,
                72,
                54,
                504
            )
        }
    }
}

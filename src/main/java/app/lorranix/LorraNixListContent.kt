package app.lorranix

import M0.t0_2
import app.theme.AppDimensions
import org.lanmenia.telviren.data.local.entity.Mood
import u0.z_2

internal class LorraNixListContent(
    private val moods: t0_2<List<Mood>>,
    private val screenState: LorraNixUiState,
) : (z_2) -> Unit {
    override fun invoke(lazyListScope: z_2) {
        // The item count and each item both come from moods.value, so replacing the list updates
        // both.
        lazyListScope.e(moods.value.size) { index ->
            val mood = moods.value[index]
            // Every row shares one click handler taken from the screen state.
            MoodItem(
                mood = mood,
                modifier =
                    androidx.compose.foundation.layout.f_2
                        .h(
                            androidx.compose.ui.d_2.a_2.a,
                            horizontal = AppDimensions.appDimensions.current.h,
                        ),
                onClick = screenState.onClickMood,
            )
        }
    }
}

/*
 * Builds lazy-list content as a function object. It emits one MoodItem for each entry in moods and
 * gives each one horizontal padding from the current AppDimensions. Every item shares
 * screenState.onClickMood as its click handler.
 */
package app.lorranix

import androidx.compose.runtime.MutableState
import app.theme.AppDimensions
import org.lanmenia.telviren.data.local.entity.Mood
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

internal class LorraNixListContent(
    private val moods: MutableState<List<Mood>>,
    private val screenState: LorraNixUiState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The item count comes from moods.value at the time of this call, and each item reads its
        // mood by index from the same state.
        lazyListScope.items(moods.value.size) { index ->
            val mood = moods.value[index]
            MoodItem(
                mood = mood,
                modifiers =
                    Modifier
                        .padding(
                            
                            horizontal = AppDimensions.appDimensions.current.h,
                        ),
                handler = screenState.onClickMood,
            )
        }
    }
}

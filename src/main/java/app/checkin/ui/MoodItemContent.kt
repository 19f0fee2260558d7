/*
 * A lazy-list item that shows the reflection prompts section with bottom item spacing and
 * animation tied to the given AnimatedContentScope.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import org.lanmenia.telviren.data.local.entity.Mood
import app.flow.ReflectPromptModel
import app.theme.LocalAppDimensions

@Suppress("ComposableOpenTarget", "LambdaComposerOpenTarget")
@Composable
fun LazyItemScope.MoodItemContent(
    scope: AnimatedContentScope,
    journals: List<ReflectPromptModel>,
    moodProvider: () -> Mood,
    onReflect: () -> Unit,
) {
        val dimens = LocalAppDimensions.current
        // The wrapping lambda is remembered per moodProvider. It keeps its identity across
        // recompositions until a different provider arrives, and it reads the mood only when
        // called.
        ReflectionsSection(
            journals,
            Modifier.padding(bottom = dimens.itemSpacing).animateWithin(scope),
            remember(moodProvider) {
                { moodProvider() }
            },
            onReflect
        )
}

/*
 * Builds the header of a mood list inside a lazy list item: an italic, semibold caption followed
 * by a MoodList of the given moods with centred caption text. Both parts apply animateEnterExit
 * through the AnimatedContentScope given at construction. As a result, they fade in and out with
 * that scope's transition instead of appearing at once.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.zalbenor.MoodList
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

 class MoodListHeaderItem(private val animatedContentScope: AnimatedContentScope, private val moods: List<Mood>) {
     @Composable
     operator fun LazyItemScope.invoke() {
         Text(
             stringResource(R.string.mood_details),
             modifier = with(animatedContentScope) {
                 // The enter fade lasts 1000 ms after a 100 ms delay, while the exit uses the
                 // default fade. The top gap separates the title from the content above it.
                 Modifier.padding(top = LocalAppDimensions.current.gap).animateEnterExit(
                     enter = fadeIn(tween(1000, 100)),
                     exit = fadeOut()
                 )
             },
             color = LocalAppColorPalette.current.secondary,
             fontStyle = FontStyle.Italic,
             fontWeight = FontWeight.SemiBold,
             style = LocalAppTypography.current.caption

         )
         // The list gets the same delayed 1000 ms fade-in as the title, so both appear together.
         MoodList(
             moods,
             LocalAppTypography.current.caption.copy(fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center),
             modifier = with(animatedContentScope) {
                 Modifier.animateEnterExit(
                     enter = fadeIn(tween(1000, 100)),
                     exit = fadeOut()
                 )
             },
             label = "",
         )
     }
 }

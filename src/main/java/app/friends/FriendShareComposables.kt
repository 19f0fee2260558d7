/*
 * Top-level aliases for the shared title and lazy-list spacer composable lambdas.
 */
package app.friends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val titleLambda: @Composable () -> Unit = SectionTitleText.Instance

val spacerLambda: @Composable LazyItemScope.() -> Unit = SpacerItem.Instance

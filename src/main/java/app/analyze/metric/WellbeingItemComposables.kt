/*
 * Supplies a lazy-list item body that adds one vertical gap of the theme's sectionSpacing, the
 * same gap metricSection places before its chart.
 */
package app.analyze.metric

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions as appDimensions

val spacerComposable: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(modifier = Modifier.height(appDimensions.current.sectionSpacing))
    }

/*
 * Two shared lazy-item lambdas, each a spacer whose height comes from the current app dimensions:
 * medium spacing for the top one and large spacing for the bottom one.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions

object SpacerSingletons {
    val topSpacerLambda = @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(LocalAppDimensions.current.mediumSpacing))
    }
    val bottomSpacerLambda = @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(LocalAppDimensions.current.largeSpacing))
    }
}

package app.telviren.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

// The Kotlin form of StepperKt (decompiled Java, which cannot call Compose's Scaffold by its
// mangled name): the screens of the step-by-step flows.

/**
 * A screen of a flow of [totalSteps] steps, at step [currentStep] (counted from 1): a top bar with
 * [topBar] (usually a back button) before a progress bar that is [currentStep] / [totalSteps] full
 * when [showProgress], [bottomBar] below, [content] in between, on the palette's background.
 */
@Composable
fun StepperContent(
    modifier: Modifier = Modifier,
    showProgress: Boolean = true,
    totalSteps: Int = 10,
    currentStep: Int,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    require(totalSteps > 0) { "Total Steps must be greater than 0" }
    val dimensions = LocalAppDimensions.current
    Scaffold(
        modifier = Modifier.fillMaxSize().then(modifier),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(dimensions.topBarHeight)
                    .padding(horizontal = dimensions.horizontalPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensions.spacingMedium),
            ) {
                topBar?.invoke()
                if (showProgress) {
                    LinearProgressIndicator(
                        progress = { currentStep.coerceIn(0, totalSteps) / totalSteps.toFloat() },
                        modifier = Modifier
                            .weight(1f)
                            .height(dimensions.indicatorHeight)
                            .clip(CircleShape),
                        color = LocalAppColorPalette.current.accentStart,
                        trackColor = LocalAppColorPalette.current.surfaceB,
                    )
                }
            }
        },
        bottomBar = { bottomBar?.invoke() },
        containerColor = LocalAppColorPalette.current.background,
        content = content,
    )
}

/**
 * A screen with a top bar: [navigationIcon] at its start, [title] in its middle, [actions] at its
 * end, on [topBarColor]; or [topBar] in place of that bar. [bottomBar] goes below [content], all on
 * [backgroundColor]. Also used as ScreenWithTopBar and AppScaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StepperWithTitle(
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalAppColorPalette.current.background,
    title: (@Composable () -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    topBarColor: Color = LocalAppColorPalette.current.background,
    topBar: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize().then(modifier),
        topBar = {
            if (topBar != null) {
                // As tall as the top app bar it stands for, so the content starts below it.
                Box(Modifier.fillMaxWidth().statusBarsPadding().heightIn(min = LocalAppDimensions.current.topBarHeight), contentAlignment = Alignment.CenterStart) { topBar() }
            } else {
                CenterAlignedTopAppBar(
                    title = { title?.invoke() },
                    navigationIcon = { navigationIcon?.invoke() },
                    actions = actions,
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = topBarColor,
                        titleContentColor = LocalAppColorPalette.current.primaryText,
                        navigationIconContentColor = LocalAppColorPalette.current.primaryText,
                        actionIconContentColor = LocalAppColorPalette.current.primaryText,
                    ),
                )
            }
        },
        bottomBar = { bottomBar?.invoke() },
        containerColor = backgroundColor,
        content = content,
    )
}

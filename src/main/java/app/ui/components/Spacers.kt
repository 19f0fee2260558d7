package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions

// Fixed gaps of the theme, for columns of sections, items and buttons.

/** The gap between two sections of a screen. */
@Composable
fun SectionSpacer() = Spacer(Modifier.height(LocalAppDimensions.current.sectionSpacing))

/** The gap between two items of a list. */
@Composable
fun ItemSpacer() = Spacer(Modifier.height(LocalAppDimensions.current.itemSpacing))

/** The theme's plain vertical gap. */
@Composable
fun VerticalSpacer() = Spacer(Modifier.height(LocalAppDimensions.current.spacing))

/** A small vertical gap. */
@Composable
fun SpacerSmall() = Spacer(Modifier.height(LocalAppDimensions.current.spacingSmall))

/** A medium vertical gap. */
@Composable
fun SpacerMedium() = Spacer(Modifier.height(LocalAppDimensions.current.spacingMedium))

/** The gap above a button. */
@Composable
fun ButtonSpacer() = Spacer(Modifier.height(LocalAppDimensions.current.spacingMedium))

/** The small gap that lines texts up with each other. */
@Composable
fun AlignmentSpacer() = Spacer(Modifier.height(LocalAppDimensions.current.spacingSmall))

/** As high as the status bar, for content drawn behind it. */
@Composable
fun StatusBarSpacer() = Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))

/** The space after the last element of a scrolling screen. */
@Composable
fun BottomSpacer() = Spacer(Modifier.height(LocalAppDimensions.current.bottomPadding))

/** The space after a list: the screen's bottom gap above the navigation bar. */
@Composable
fun ListBottomSpacer() {
    Spacer(Modifier.height(LocalAppDimensions.current.bottomPadding))
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}

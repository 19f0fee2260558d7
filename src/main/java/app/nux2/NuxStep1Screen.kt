/*
 * Draws the first onboarding screen: four animated vector images placed around the centre of a
 * scrollable column, with a gradient panel pinned to the bottom that holds a title and a
 * get-started button. NuxStep1Destination gets the view model, passes its getStartedAction to
 * NuxStep1Content, and hands the same view model and controller to handleNavigation. One infinite
 * 2400 ms transition drives a shared atEnd flag, so all four images animate forward and back
 * together.
 */
package app.nux2

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.ui.buttons.PrimaryButton
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel
import androidx.navigation.NavController
import androidx.compose.ui.text.font.FontWeight

/**
 * The near offsets place the left and right images and the far offsets place the top and bottom
 * ones; each pair uses the same sizes with opposite signs, so the four images sit point-symmetric
 * around the centre.
 */
val NearOffsetX = 80.dp
val NearOffsetY = 30.dp
val FarOffsetX = 35.dp
val FarOffsetY = 140.dp
val ImageHeight = 170.dp
/**
 * Reuses the far vertical offset, so every image box is 140.dp wide by 170.dp tall.
 */
val ImageWidth = FarOffsetY
val SpacerHeight = 200.dp
/**
 * Passed as lineHeight on the title, where it takes precedence over the line height in the title
 * style.
 */
val TitleLineHeight = 35.2.sp

@Composable
fun NuxStep1Destination(navController: NavController, viewModel: NuxStep1ViewModel = hiltViewModel()) {
    // Both calls use the one view model instance that hiltViewModel returns.
    NuxStep1Content(uiState = viewModel.getStartedAction)
    handleNavigation(viewModel, navController)
}

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun NuxStep1Content(uiState: NuxStep1UiState) {
    // Raw drawable resource ids passed to animatedVectorResource below, used in this order:
    // drawable3 left, drawable4 top, drawable right and drawable2 bottom.
    val drawable = 2131232273
    val drawable2 = 2131232272
    val drawable3 = 2131232274
    val drawable4 = 2131232275
    // progress climbs from 0 to 1 over 2400 ms and then jumps back to 0; reading its value in
    // composition recomposes this content on each animation frame.
    val progress = rememberInfiniteTransition().animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 2400), RepeatMode.Restart)
    )
    // The vector images sit at their end state for the later part of each cycle
    val atEnd = progress.value >= 0.4f
    Box(
        modifier = Modifier.fillMaxSize(1.0f).statusBarsPadding().navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 500.dp area; the four boxes are all centred in it and then moved by offset,
            // which shifts where they draw without changing the layout size.
            Box(modifier = Modifier.height(500.dp), contentAlignment = Alignment.Center) {
                // All four painters take the same atEnd flag, which keeps their animations in
                // step.
                val leftPainter = rememberAnimatedVectorPainter(AnimatedImageVector.animatedVectorResource(drawable3), atEnd)
                val topPainter = rememberAnimatedVectorPainter(AnimatedImageVector.animatedVectorResource(drawable4), atEnd)
                val rightPainter = rememberAnimatedVectorPainter(AnimatedImageVector.animatedVectorResource(drawable), atEnd)
                val bottomPainter = rememberAnimatedVectorPainter(AnimatedImageVector.animatedVectorResource(drawable2), atEnd)
                // drawBehind paints the vector at the box's 140 by 170 dp size; the box has no
                // other content.
                Box(
                    modifier = Modifier
                        .width(ImageWidth)
                        .height(ImageHeight)
                        .offset(x = -NearOffsetX, y = -NearOffsetY)
                        .drawBehind { with(leftPainter) { draw(size) } }
                )
                Box(
                    modifier = Modifier
                        .width(ImageWidth)
                        .height(ImageHeight)
                        .offset(x = FarOffsetX, y = -FarOffsetY)
                        .drawBehind { with(topPainter) { draw(size) } }
                )
                Box(
                    modifier = Modifier
                        .width(ImageWidth)
                        .height(ImageHeight)
                        .offset(x = NearOffsetX, y = NearOffsetY)
                        .drawBehind { with(rightPainter) { draw(size) } }
                )
                Box(
                    modifier = Modifier
                        .width(ImageWidth)
                        .height(ImageHeight)
                        .offset(x = -FarOffsetX, y = FarOffsetY)
                        .drawBehind { with(bottomPainter) { draw(size) } }
                )
            }
            // Adds 200.dp of surface-coloured space below the images, making the scrolling column
            // 700.dp tall in total.
            Spacer(
                modifier = Modifier
                    .height(SpacerHeight)
                    .background(LocalAppColorPalette.current.surface, RectangleShape)
            )
        }
        // Declared after the column inside the same Box, so it is drawn over the column at the
        // bottom edge; the gradient runs from gradientStart through background at 75 percent alpha
        // to fully opaque background.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(1.0f)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            LocalAppColorPalette.current.gradientStart,
                            LocalAppColorPalette.current.background.copy(alpha = 0.75f),
                            LocalAppColorPalette.current.background
                        )
                    )
                )
        ) {
            // The two padding calls give the bottom and both sides the same content padding and
            // leave the top to the title's own padding.
            Column(
                modifier = Modifier
                    .padding(bottom = LocalAppDimensions.current.contentPadding)
                    .padding(horizontal = LocalAppDimensions.current.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.nux_step1_title),
                    modifier = Modifier.padding(
                        top = LocalAppDimensions.current.textPadding,
                        bottom = LocalAppDimensions.current.textPadding
                    ),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = TitleLineHeight,
                    style = LocalAppTypography.current.title
                )
                // The label comes from resources, and the click goes straight to
                // uiState.onGetStartedClick.
                PrimaryButton(
                    stringResource(R.string.nux_step1_get_started),
                    uiState.onGetStartedClick
                )
            }
        }
    }
}

/*
 * Draws an insight card whose upper 60% stacks one tilted, drifting card per associated check-in
 * and whose lower 40% shows the insight's title and body. Random motion parameters are built once
 * per insight and read inside each card's graphicsLayer block, together with one shared 10-second
 * looping progress value. In that block the base position is set first, then placeSpot adds an
 * elliptical orbit offset twice, triangleWave adds a bounce, and the horizontal result is clamped.
 * placeSpot only adds to the translation, so it must run after the base translation is assigned.
 */
package app.minotix

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.CardWidth
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.CheckInDetailsCallback
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.HeaderHeight
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.IconSize

@Composable
fun AiInsightCard(
    aiInsight: AiInsight,
    modifier: Modifier,
    firstDirection: Direction,
    contextActionCallback: CheckInDetailsCallback
) {
    // Used below to turn a card's index into its distance from the bottom of the stack.
    val insightLength = remember(aiInsight) { aiInsight.associatedCheckIns.size }
    val totalCardYOffset = HeaderHeight
    val totalCardXOffset = 20.dp
    val amplitude = 10 * 1f
    val depthShiftShadow = 15 * 1f
    // One random SpotShape per check-in, kept across recompositions and rebuilt only when
    // aiInsight changes. xRadius falls in 0..10, yRadius in 0..15, intensity in 0..1 and tilt in
    // 0..360 degrees.
    val spotShapes: List<SpotShape> = remember(aiInsight) {
        aiInsight.associatedCheckIns.map {
            SpotShape(
                xRadius = lerp(0.0f, amplitude, Random.nextFloat()),
                yRadius = lerp(0.0f, depthShiftShadow, Random.nextFloat()),
                intensity = Random.nextFloat(),
                tiltDegrees = lerp(0.0f, 360.0f, Random.nextFloat())
            )
        }
    }
    val isOn = remember {
        mutableStateOf(false)
    }
    // Progress runs linearly from 0 to 1 over 10 s and then jumps back to 0, and every card reads
    // the same value. triangleWave and the 360-degree angle in placeSpot both give the same result
    // at 0 and 1, so the restart causes no visible jump.
    val movement by rememberInfiniteTransition(label = "Infinite transition").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 10000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Movement transition"
    )

    LaunchedEffect(Unit) {
        isOn.value = true
    }

    Box(
        modifier = modifier,
        propagateMinConstraints = false,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimensions.appDimensions.current.horizontalPadding)
        ) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().weight(0.6f),
                propagateMinConstraints = false,
                contentAlignment = Alignment.TopCenter
            ) {
                // Iterates in reverse, so index 0 is the last check-in. Later children draw on top
                // in a Box, so the first check-in is drawn last and sits on top. spotShapes is
                // indexed by this reversed index.
                aiInsight.associatedCheckIns.reversed().forEachIndexed { index, checkInAndDetails ->
                    val highlightText =
                        aiInsight.associatedCheckInIdsToHighlights[checkInAndDetails.id.toString()]
                            ?: ""
                    MoodCheckInCard(
                        checkInAndDetails,
                        label = highlightText,
                        modifier = Modifier.graphicsLayer {
                            val parentHeight = totalCardYOffset
                            // Distance from the centred position to where the card's edge sits
                            // totalCardXOffset inside the container's edge.
                            val maxXOffsetBeforeWrappingX =
                                (maxWidth / 2f - CardWidth / 2f).toPx() - totalCardXOffset.toPx()

                            // Alternate cards start on opposite sides
                            translationX = if (index % 2 == 0) {
                                // The start point lies one totalCardXOffset beyond that bound, and
                                // the clamp further down pulls the final X back to ±maxOffset.
                                when (firstDirection) {
                                    Direction.LEFT -> maxXOffsetBeforeWrappingX + totalCardXOffset.toPx()
                                    Direction.RIGHT -> -maxXOffsetBeforeWrappingX - totalCardXOffset.toPx()
                                }
                            } else {
                                when (firstDirection) {
                                    Direction.LEFT -> -maxXOffsetBeforeWrappingX - totalCardXOffset.toPx()
                                    Direction.RIGHT -> maxXOffsetBeforeWrappingX + totalCardXOffset.toPx()
                                }
                            }

                            // Steps up from the bottom of the stack: with 3 check-ins, index 0
                            // gets 2 and index 2 gets 0.
                            val offsetThisY = (insightLength - 1 - index).toFloat()

                            // Each step down is HeaderHeight minus totalCardXOffset, so in the
                            // 3-check-in example index 0 sits two steps down and index 2 sits at
                            // the top.
                            translationY = (parentHeight.toPx() - totalCardXOffset.toPx()) * offsetThisY

                            // Non-null for every index here, since spotShapes maps the same
                            // check-in list under the same remember key.
                            val spot = spotShapes.getOrNull(index)
                            if (spot != null) {
                                // Even and odd cards sway in opposite phase. At movement 0.125 the
                                // coefficient is 0.25 for an even card and 0.75 for an odd one.
                                val coefficient = if (index % 2 == 0) {
                                    triangleWave(movement)
                                } else {
                                    1 - triangleWave(movement)
                                }
                                val rotation = spot.intensity
                                // Swings between ±10·intensity degrees, so intensity 0.5 sweeps
                                // from -5° to 5° and back once per cycle.
                                rotationZ = lerp(-1 * amplitude * rotation, 1 * amplitude * rotation, coefficient)

                                // Adds this card's orbit offset on top of the base translation
                                // assigned above.
                                placeSpot(this, movement, spot, index)

                                // Shadow
                                val shadowSpot = SpotShape(
                                    xRadius = spot.xRadius * 0.1f,
                                    yRadius = spot.yRadius * 0.1f,
                                    intensity = spot.intensity,
                                    tiltDegrees = spot.tiltDegrees
                                )
                                // Both radii are scaled by 0.1 while angle and tilt match, so this
                                // adds exactly a tenth of the previous offset. The combined orbit
                                // is 1.1 times the spot's radii.
                                placeSpot(this, movement, shadowSpot, index)

                                // Vertical bounce of up to 25dp, scaled by the spot's intensity
                                val dialMaxDistanceDp = 25.dp.toPx() * spot.intensity
                                // Peaks at movement 0.5. For example, intensity 0.4 gives at most
                                // 10dp of downward shift.
                                translationY += triangleWave(movement) * dialMaxDistanceDp

                                // Keep it within the horizontal bounds
                                val maxOffset =
                                    (maxWidth / 2f - CardWidth / 2f).toPx() - totalCardXOffset.toPx()

                                // Runs after the orbit and bounce, so the final X is clamped, not
                                // just the base position.
                                translationX =
                                    translationX.coerceAtLeast(-maxOffset).coerceAtMost(maxOffset)

                                shape = RoundedCornerShape(IconSize)
                                clip = true
                                cameraDistance = 50.dp.toPx()
                            }
                        }.padding(AppDimensions.appDimensions.current.cardPadding),
                        onClicked = {
                            contextActionCallback.onCheckInClicked(checkInAndDetails)
                        }
                    )
                }
            }
            // Takes the remaining 40% of the column's height, below the card stack.
            Column(
                modifier = Modifier.weight(0.4f)
            ) {
                Text(
                    text = aiInsight.title,
                    modifier = Modifier.padding(bottom = AppDimensions.appDimensions.current.bottomPadding),
                    color = LocalAppColorPalette.current.textPrimary,
                    style = LocalTypography.current.displayLarge.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(
                    text = aiInsight.body,
                    color = LocalAppColorPalette.current.textSecondary,
                    style = LocalTypography.current.monoLabel.copy(letterSpacing = 0.34.sp)
                )
            }
        }
    }
}

/**
 * Adds a point on a tilted ellipse to the layer's translation. The ellipse has a horizontal radius
 * of xRadius dp and a vertical radius of yRadius dp, and the angle is movement × 360 degrees, so
 * one full loop happens per animation cycle.
 */
fun placeSpot(
    graphicsLayerScope: GraphicsLayerScope,
    movement: Float,
    item: SpotShape,
    index: Int
) {
    // Odd cards travel around their ellipse in the opposite direction
    val measuredCenterY = (if (index % 2 != 0) 1 - movement else movement) * 360f

    // Radii are read as dp and converted to pixels using the layer's density.
    val dx = with(graphicsLayerScope) { item.xRadius.dp.toPx() } // X (Horizontal)
    val dy = with(graphicsLayerScope) { item.yRadius.dp.toPx() } // Y (Vertical)

    // 1. Terms of the polar equation of the un-tilted ellipse at this angle
    val angleRad = Math.toRadians(measuredCenterY.toDouble()).toFloat()
    // With a = dx and b = dy, the ellipse's polar radius is a·b / sqrt((b·cos θ)² + (a·sin θ)²),
    // which is why the radii and trig terms are crossed here.
    val radiusX = dy * cos(angleRad)
    val radiusY = dx * sin(angleRad)

    // 2. Denominator of the polar radius
    val distanceFromCenter = sqrt(radiusX.pow(2) + radiusY.pow(2))

    // 3. Scale the x and y out to the ellipse's radius at this angle
    val ratio = dx * dy / distanceFromCenter
    // Example: with dx = 10 and dy = 5 at 0°, radiusX is 5, radiusY is 0 and ratio is 50 / 5 = 10,
    // giving (10, 0). At 90° the ratio is 50 / 10 = 5, giving (0, 5).
    val curvedX = ratio * cos(angleRad)
    val curvedY = ratio * sin(angleRad)

    // 4. Apply the Roll Rotation (Tilt)
    val tiltRad = Math.toRadians(item.tiltDegrees.toDouble()).toFloat()
    val cosTilt = cos(tiltRad)
    val sinTilt = sin(tiltRad)

    // Rotates the ellipse point about the origin by the tilt angle using the 2D rotation matrix.
    val finalX = (curvedX * cosTilt - curvedY * sinTilt)
    val finalY = (curvedX * sinTilt + curvedY * cosTilt)

    // 5. Offset the layer by the new position
    graphicsLayerScope.translationX += finalX
    graphicsLayerScope.translationY += finalY
}

/**
 * Maps 0..1 to a rise and fall peaking at 1 when x is 0.5: 0.25 and 0.75 both give 0.5, while 0
 * and 1 give 0.
 */
fun triangleWave(x: Float): Float {
    return if (x <= 0.5f) x * 2 else 2 * (1 - x)
}

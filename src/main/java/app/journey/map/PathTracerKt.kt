package app.journey.map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette

val strokeWidth = 1.5.dp
val topPadding = 385.dp

@Composable
fun PathTracer(
    points: List<Offset>,
    pointCount: Int,
    color: Color = LocalAppColorPalette.current.tertiary
) {
    if (points.isEmpty()) {
        // Cannot draw from an empty data set
        return
    }

    // Use this to estimate the length of the y-axis
    val canvasSize = remember {
        mutableStateOf(Size.Zero)
    }

    // Only the x values are needed for the range
    val xRange = remember(points) {
        // The empty check above guarantees at least one point, so maxOrNull never yields null
        // here; xLow is always 0.
        val maxX = points
            .asSequence()
            .map { it.x }
            .maxOrNull()!!

        0F to maxX
    }
    val (xLow, xHigh) = xRange

    // A new Path is created whenever the canvas size or points change, so the effect below
    // rebuilds into a fresh object.
    val path = remember(canvasSize.value, points) {
        Path()
    }

    val strokeWidthPx = with(LocalDensity.current) {
        strokeWidth.toPx()
    }

    val stroke = Stroke(
        width = strokeWidthPx,
        cap = StrokeCap.Round
    )

    LaunchedEffect(canvasSize.value, points, pointCount) {
        path.reset()

        // The first draw pass only records the canvas size; that change restarts this effect with
        // a real height.
        if (canvasSize.value == Size.Zero) {
            return@LaunchedEffect
        }

        val yHigh = canvasSize.value.height - 0F
        val yLow = 0F

        val first = points.first()

        // Shift that moves the first point to the middle of the x range
        val xOffset = 0.5F * xHigh - first.x

        // X-adjusted first point on the x-axis
        val firstX = first.x + xOffset
        // Ratio of the first point's y to its adjusted x
        val firstYPortion = first.y / firstX

        // X and y values on the canvas for the first point
        val scaledFirstX = (firstX - xLow) / (xHigh - xLow) * (yHigh - yLow)
        // Example: xHigh 10, first.x 2 and height 200 give xOffset 3, firstX 5, scaledFirstX 100
        // and scaledFirstY 20 times first.y.
        val scaledFirstY = firstYPortion * scaledFirstX

        // Set the path to the first point
        path.moveTo(scaledFirstX, scaledFirstY)

        // Add a line to each following point, up to pointCount
        for (i in 1 until pointCount) {
            // pointCount must not exceed points.size, or this index throws.
            val point = points[i]

            // X-adjusted point on the x-axis
            val x = point.x + xOffset
            // Ratio of the point's y to its adjusted x
            val yPortion = point.y / x

            // X and y values on the canvas for the point
            val scaledX = (x - xLow) / (xHigh - xLow) * (yHigh - yLow)
            val scaledY = yPortion * scaledX

            path.lineTo(scaledX, scaledY)
        }
    }

    Canvas(
        modifier = Modifier
            .padding(top = topPadding)
            .fillMaxWidth(1F)
    ) {
        if (canvasSize.value == Size.Zero) {
            // We need to wait for the canvas size before we can draw
            canvasSize.value = size
        } else {
            drawPath(path, color, style = stroke)
        }
    }
}

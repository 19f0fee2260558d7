@file:JvmName("ThemeJvm")

package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// What the Java theme classes need from Compose and cannot call by name: these factories take or
// give inline classes (Color, Dp), which Java sees only under mangled names.

/** The [Color] whose packed value is [value], as an object Java can keep in a Color[] or List. */
fun color(value: Long): Color? = Color(value.toULong())

/** A top-to-bottom gradient through [colors], in list order. */
fun verticalGradient(colors: List<Color>): Brush = Brush.verticalGradient(colors)

/** A shape with all four corners rounded by [radius] dp. */
fun roundedCornerShape(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

/*
 * Holds the height step that RatingBars subtracts once for each later bar.
 */
package app.analyze.quadrants

import androidx.compose.ui.unit.dp

internal val heightIncrement = 2.5.dp

package app.playback

import androidx.compose.ui.unit.dp

/** A segment's width at rest in drawSegments (its STROKE_WIDTH). */
val SegmentWidth = 6.dp

/** The width the current segment gains in drawSegments (its SIZE). */
val SegmentInset = DIAMETER.dp

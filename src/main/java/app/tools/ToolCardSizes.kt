package app.tools

import androidx.compose.ui.unit.dp

/** Size of a tool's card in the tool lists (rethink tools, quote thumbnails). */
val toolCardHeight = 200.dp
val toolCardWidth = 160.dp

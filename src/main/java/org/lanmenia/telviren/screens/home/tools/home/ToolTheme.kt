package org.lanmenia.telviren.screens.home.tools.home

import androidx.compose.ui.graphics.Brush
import app.theme.MoodPalette

/**
 * The groups the tools are sorted into, each with the name analytics report it under and the
 * gradient its cards are drawn on. Code elsewhere goes by the declaration order: BEST_SELF and the
 * three tools it groups come first (ordinals 0 to 3), BREATHE is 4 and RETHINK 9. The entries are
 * stored by name.
 */
enum class ToolTheme(val analyticsName: String, val brush: Brush) {
    BEST_SELF("best_self", MoodPalette.PURPLE_GRADIENT),
    BEST_SELFIE("best_selfie", MoodPalette.PLUM_GRADIENT),
    BURN_NEGATIVE("burn_negative", MoodPalette.MAROON_GRADIENT),
    BEST_MOMENT("best_moment", MoodPalette.TAUPE_GRADIENT),
    BREATHE("breathe", MoodPalette.TEAL_GRADIENT),
    QUOTES("quotes", MoodPalette.ROSE_GRADIENT),
    MOVE("move", MoodPalette.OLIVE_GRADIENT),
    LEARN("learn", MoodPalette.NAVY_GRADIENT),
    MINDFULNESS("mindfulness", MoodPalette.DARK_TEAL_GRADIENT),
    RETHINK("rethink", MoodPalette.SLATE_GRADIENT),
    CONNECTIONS("connections", MoodPalette.PURPLE_GRADIENT),
    CREATIVITY("creativity", MoodPalette.PLUM_GRADIENT),
}

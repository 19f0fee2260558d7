package org.lanmenia.telviren.screens.home.tools.home

import androidx.compose.ui.graphics.Color
import app.theme.MoodPalette

/** The best-self tools' own colour: the pink band that lights the burn tool's card while it burns. */
enum class QuaraViaSource(val color: Color) {
    BEST_SELF(MoodPalette.ROSE_GRADIENT_COLORS.first()),
}

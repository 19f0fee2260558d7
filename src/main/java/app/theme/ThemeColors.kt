package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import org.lanmenia.telviren.ui.mood.MoodCategory

// Single colours and font families some screens read directly, outside the palette.

/** Primary text on the dark screens. */
val TextPrimary: Color = MoodPalette.White

/** Icons that stand on the dark background. */
val IconColor: Color = MoodPalette.White

/** Controls that cannot be used yet. */
val DisabledColor: Color = MoodPalette.MidGray

/** Background of the breathing practice. */
val BreatheBackground: Color = MoodPalette.TEAL_GRADIENT_COLORS.last()

/** Running text. */
val BodyFontFamily: FontFamily = FontFamily.SansSerif

/** Large headings. */
val DisplayFontFamily: FontFamily = FontFamily.Serif

/** Writing prompts. */
val PromptFontFamily: FontFamily = FontFamily.Serif

/** The colour of a mood quadrant: its accent colour. */
fun moodColor(category: MoodCategory): Color = category.accentColor

/** The background of the screens under the current palette. */
@Composable
@ReadOnlyComposable
fun screenBackground(): Color = LocalAppColorPalette.current.background

package app.events

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.theme.MoodPalette
import org.lanmenia.telviren.R

/** The reflect conversation's menu (the settings button of its top bar), in menu order. */
enum class Registry(@StringRes val label: Int, @DrawableRes val icon: Int, val tint: Color) {
    REGENERATE(R.string.reflect_menu_regenerate, R.drawable.dev_refresh, MoodPalette.White),
    FEEDBACK(R.string.feedback, R.drawable.ic_feedback, MoodPalette.White),
    MENTAL_HEALTH_HOTLINES(R.string.hot_lines_top_title, R.drawable.ic_help_circle, MoodPalette.White),
    DELETE(R.string.reflect_menu_delete, R.drawable.ic_trash, MoodPalette.red),
}

package org.lanmenia.telviren.screens.home.tools.search

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

/** Picks a theme to filter the search by (null: every theme). */
fun interface ThemeSelectionToggle {
    fun toggle(theme: ToolTheme?)
}

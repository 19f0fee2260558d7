package org.lanmenia.telviren.screens.home.tools.home

import app.screens.toolbox.HomeTool

/** Saves (true) or unsaves (false) a tool from its card. */
typealias ToolBookmarkToggle = (HomeTool, Boolean) -> Unit

/** Opens the tool of a suggestion card. */
typealias OnHeroToolClick = (HomeTool) -> Unit

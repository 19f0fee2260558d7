package org.lanmenia.telviren.screens.home.tools.rate

/** How helpful a tool was (the rating the tool screens send). */
typealias BriraLinOption = app.briralin.bookmark.RateOption

package org.lanmenia.telviren.screens.home.tools.search

/**
 * What the tool search is opened for: to find a tool and open it, or to pick one to save in the
 * toolbox.
 */
enum class SearchNavType {
    SEARCH,
    BOOKMARK;

    val route: String get() = "tools/search/$name"
}

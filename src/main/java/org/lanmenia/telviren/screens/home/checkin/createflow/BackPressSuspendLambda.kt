package org.lanmenia.telviren.screens.home.checkin.createflow

import x0.Q_2
import x0.b_2

suspend fun backPress(pagerState: b_2,
                      currentPage: Int) {
    // Steps back from the given currentPage, not pagerState: 3 becomes 2.
    val page = currentPage - 1
    Q_2.g(pagerState, page)
}

package org.lanmenia.telviren.screens.home.checkin.createflow

import x0.Q_2
import x0.b_2

suspend fun nextPage(pagerState: b_2) {
    // Target is one past pagerState.j(), so 2 becomes 3.
    val currentPage = pagerState.j() + 1
    Q_2.g(
        pagerState, currentPage
    )
}

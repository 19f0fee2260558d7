package app.quotes2

/**
 * Moves the pager one page back.
 */
suspend fun BackPressPageJump(pagerState: x0.b_2) {
    // The target is one less than pagerState.j(), for example page 1 to page 0.
    x0.Q_2.g(pagerState, pagerState.j() - 1)
}

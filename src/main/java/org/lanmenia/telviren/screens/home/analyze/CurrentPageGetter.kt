/*
 * Exposes a PagerState's current page as a function, so snapshotFlow can observe it.
 */
package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.foundation.pager.PagerState

class CurrentPageGetter(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }

}

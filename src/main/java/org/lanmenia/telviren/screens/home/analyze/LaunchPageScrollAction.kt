/*
 * Turns a pager scroll into a no-argument callback: each call launches a coroutine on scope that
 * animates pagerState to the fixed page.
 */
package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.launch
import app.segment.CheckInEventChannel

class LaunchPageScrollAction(
        private val scope: CheckInEventChannel,
        private val pagerState: PagerState,
        private val page: Int,
    ) : () -> Unit {
        override fun invoke() {
            scope.launch { pagerState.animateScrollToPage(page) }
        }
    }

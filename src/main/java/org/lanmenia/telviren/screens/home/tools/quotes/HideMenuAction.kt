/*
 * Dismiss callback that only clears the shared expanded flag, closing the dropdown without any
 * navigation.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.MutableState

class HideMenuAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}

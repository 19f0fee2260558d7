/*
 * No-argument callback that sets the held flag to true. Repeat calls change nothing.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import androidx.compose.runtime.MutableState

class SetTrueLambda(private val shown: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        shown.value = true
    }
}

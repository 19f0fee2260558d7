/*
 * Callback that sets both held flags to the opposite of its argument. Passing true clears both
 * flags, and passing false sets both.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import androidx.compose.runtime.MutableState

class InvertFlagsLambda(
    val primaryFlag: MutableState<Boolean>,
    val secondaryFlag: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(backVisible: Boolean) {
        secondaryFlag.value = !backVisible
        primaryFlag.value = !backVisible
    }
}

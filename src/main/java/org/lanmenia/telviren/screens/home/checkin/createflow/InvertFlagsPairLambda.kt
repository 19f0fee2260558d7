/*
 * Sets both flags to the negation of the argument, writing secondary before primary. For example,
 * false makes both true.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import androidx.compose.runtime.MutableState

class InvertFlagsPairLambda(
    val primaryFlag: MutableState<Boolean>,
    val secondaryFlag: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        secondaryFlag.value = !p1
        primaryFlag.value = !p1
    }
}

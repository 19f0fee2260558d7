/*
 * Supplies a popUpTo option that keeps the target destination itself on the back stack.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import androidx.navigation.PopUpToBuilder

internal object PopUpToNotInclusive {
    val NOT_INCLUSIVE: PopUpToBuilder.() -> Unit = { inclusive = false }
}

/*
 * Turns the loading flag into an enabled check, reading the state fresh on each call.
 */
package org.lanmenia.telviren.screens.settings.reauth

import androidx.compose.runtime.State

class NotLoadingSupplier(private val loadingState: State<Boolean>) : () -> Boolean {
    override operator fun invoke(): Boolean = ! loadingState.value
}

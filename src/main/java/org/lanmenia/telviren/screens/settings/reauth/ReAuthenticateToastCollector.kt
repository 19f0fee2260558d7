/*
 * Shows each AuthenticationError event as a short toast of its message; other ReAuthState values
 * are ignored, though the sealed class declares only that one subtype.
 */
package org.lanmenia.telviren.screens.settings.reauth

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel.ReAuthState

class ReAuthenticateToastCollector(private val context: Context) :
    FlowCollector<ReAuthState> {
    override suspend fun emit(value: ReAuthState) {
        if (value is ReAuthState.AuthenticationError) {
            Toast.makeText(
                context,
                value.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

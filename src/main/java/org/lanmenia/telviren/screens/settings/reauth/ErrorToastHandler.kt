/*
 * Reports a failed sign-in to the user as a short toast of the exception message; implementing
 * (Exception) -> Unit lets an instance be passed straight in as a failure callback.
 */
package org.lanmenia.telviren.screens.settings.reauth

import android.content.Context
import android.widget.Toast
import androidx.credentials.exceptions.GetCredentialCancellationException

class ErrorToastHandler(private val context: Context) : (Exception) -> Unit {
    override operator fun invoke(exception: Exception) {
        // A sign-in cancelled by the user shows no toast
        if (exception !is GetCredentialCancellationException) {
            Toast.makeText(
                context,
                exception.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/*
 * Shows a short toast for ShowErrorMessage effects, using the effect's error text or a default
 * string when it is null. All other effects are ignored.
 */
package org.lanmenia.telviren.screens.home.analyze

import android.content.Context
import android.widget.Toast
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel.UiEffect

fun ShowErrorToastEffect(effect: Any, context: Context) {
    when (effect) {
        is UiEffect.ShowErrorMessage -> {
            Toast.makeText(
                context,
                effect.error ?: context.getString(R.string.error_msg),
                Toast.LENGTH_SHORT
            ).show()
        }

        else -> {}
    }
}

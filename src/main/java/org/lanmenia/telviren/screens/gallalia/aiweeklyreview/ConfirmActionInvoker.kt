/*
 * Adapts the playback controller's resume call into a plain no-argument callback.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import app.playback.PlaybackController

internal class ConfirmActionInvoker(
    private val actions: PlaybackController
) : () -> Unit {
    override fun invoke() {
        actions.resume()
    }
}

/*
 * Adapts the playback controller's pause call into a plain no-argument callback.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import app.playback.PlaybackController

internal class CancelActionInvoker(
    private val actions: PlaybackController
) : () -> Unit {
    override fun invoke() {
        actions.pause()
    }
}

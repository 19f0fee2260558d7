/*
 * Zero-argument callback that pauses the detail screen's audio player when invoked.
 */
package app.rethink.detail

import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class ClearFunctionRef(private val viewModel: RethinkDetailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.audioPlayer.pause()
    }
}

/*
 * Moves playback to a position chosen by the user, recording it as currentPage.
 */
package app.rethink.detail

import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class SetProgressFunctionRef(private val viewModel: RethinkDetailViewModel) : Function1<Int, Unit> {
    override fun invoke(pos: Int) {
        with(viewModel) {
            currentPage = pos

            audioPlayer.apply {
                // Playback is paused around the seek and then resumed.
                pause()
                player.seekTo(pos)
                play()
            }
        }
    }
}

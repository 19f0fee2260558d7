/*
 * Turns a move-video action into a no-argument long-click callback that passes the held
 * VideoTool's id to that action when invoked.
 */
package app.screens.toolbox

import app.screens.toolbox.HomeTool.VideoTool
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.NavToMoveVideoAction

private class VideoToolLongClickHandler(
    private val onLongClick: NavToMoveVideoAction,
    private val item: VideoTool
) : () -> Unit {
    override fun invoke() {
        val id = item.id
        onLongClick.invoke(id)
    }
}

/*
 * Turns a navigation action into a no-argument callback that passes the held VideoTool's id to
 * that action when invoked.
 */
package app.screens.toolbox

import app.screens.toolbox.HomeTool.VideoTool
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.NavToVideoLandingAction

private class VideoToolClickHandler(
    private val onClick: NavToVideoLandingAction,
    private val item: VideoTool
) : () -> Unit {
    override fun invoke() {
        val id = item.id

        onClick.invoke(id)
    }
}

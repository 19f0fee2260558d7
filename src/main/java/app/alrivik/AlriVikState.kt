package app.alrivik

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel

/** The Emotions 101 collection: the learn tools, a tap opens a tool's landing page, back leaves, More resources opens the help page. */
class AlriVikState(
    val savedTools: StateFlow<List<HomeTool.LearnTool>>,
    val onStrategyCategoryClick: AlriVikViewModel.NavToVideoLandingFunction,
    val onBackClick: () -> Unit,
    val onHelpClick: () -> Unit,
) {
    /** The names the screen reads. */
    val lessons get() = savedTools
    val onToolClick get() = onStrategyCategoryClick
}

typealias AlriVikScreenState = AlriVikState

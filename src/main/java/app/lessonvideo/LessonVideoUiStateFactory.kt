package app.lessonvideo

import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.screens.home.tools.learn.video.BackButtonHandler
import org.lanmenia.telviren.screens.home.tools.learn.video.VideoEndedHandler

/** Builds the lesson player's state under the names the view model gives its parts. */
fun LessonVideoUiState(
    url: MutableStateFlow<String?>,
    onPlayerStopped: (duration: Long, playedTime: Long) -> Unit,
    onPlayerFinished: (duration: Long, playedTime: Long) -> Unit,
) = LessonVideoUiState(url as MutableStateFlow<*>, BackButtonHandler(onPlayerStopped), VideoEndedHandler(onPlayerFinished))

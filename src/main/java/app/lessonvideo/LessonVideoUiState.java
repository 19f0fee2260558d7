/*
 * Holds the lesson video's URL flow and its back and video-ended handlers as one value, with
 * equality, hash and text built from all three fields.
 */
package app.lessonvideo;

import org.lanmenia.telviren.screens.home.tools.learn.video.BackButtonHandler;
import org.lanmenia.telviren.screens.home.tools.learn.video.VideoEndedHandler;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LessonVideoUiState {
    public final MutableStateFlow videoUrl;
    public final BackButtonHandler onNavBackClick;
    public final VideoEndedHandler onVideoEnded;

    /**
     * There are no null checks here, yet equals and hashCode call methods on every field, so all
     * three must be non-null.
     */
    public LessonVideoUiState(MutableStateFlow videoUrl, BackButtonHandler backButtonHandler, VideoEndedHandler videoEndedHandler) {
        this.videoUrl = videoUrl;
        this.onNavBackClick = backButtonHandler;
        this.onVideoEnded = videoEndedHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LessonVideoUiState)) {
            return false;
        }
        LessonVideoUiState lessonVideoUiState = (LessonVideoUiState) obj;
        return this.videoUrl.equals(lessonVideoUiState.videoUrl) && this.onNavBackClick.equals(lessonVideoUiState.onNavBackClick) && this.onVideoEnded.equals(lessonVideoUiState.onVideoEnded);
    }

    @Override
    public final int hashCode() {
        // Folds hashes left to right with factor 31: hashes 1, 2 and 3 for url, back and ended
        // give (1 * 31 + 2) * 31 + 3 = 1026.
        return this.onVideoEnded.hashCode() + ((this.onNavBackClick.hashCode() + (this.videoUrl.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LessonVideoUiState(videoUrl=" + this.videoUrl + ", onNavBackClick=" + this.onNavBackClick + ", onVideoEnded=" + this.onVideoEnded + ")";
    }
}

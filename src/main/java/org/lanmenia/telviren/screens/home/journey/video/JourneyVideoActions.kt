package org.lanmenia.telviren.screens.home.journey.video

/** Leaves the video early, with the position reached and the video's length (ms). */
fun interface ChapterExitHandler : (Long, Long) -> Unit

/** The system back gesture: back to the step's view. */
fun interface StepScreenNavigator : () -> Unit

/** The video played to its end, with the position reached and the video's length (ms). */
fun interface VideoEndedHandler : (Long, Long) -> Unit

package org.lanmenia.telviren.screens.home.tools.learn.video

/** Leaves the lesson before its end, with the video's length and the time played (ms). */
fun interface BackButtonHandler : (Long, Long) -> Unit

/** The lesson played to its end, with the video's length and the time played (ms). */
fun interface VideoEndedHandler : (Long, Long) -> Unit

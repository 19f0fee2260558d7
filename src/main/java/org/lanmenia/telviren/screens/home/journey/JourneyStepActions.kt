package org.lanmenia.telviren.screens.home.journey

import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/** The journey step screen's callbacks (JourneyStepUiState), each a plain function of the view model. */
fun interface PopBackStackAction : () -> Unit

fun interface WatchVideoClickHandler : (Long) -> Unit

fun interface JourneyClickHandler : (UserJourneyStep) -> Unit

fun interface MapButtonClickHandler : () -> Unit

package app.journey.ui

import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/** Opens the journey step a card shows. */
fun interface StepClickHandler {
    fun onStepClick(journey: UserJourneyStep)
}

/** Starts a step: its chapter video. */
fun JourneyStepUiState.onStartStepClick(step: Long) = onWatchVideoClick.invoke(step)

/** A step's cover: its chapter's picture. */
val UserJourneyStep.coverImage: Int get() = metadata.imageRes

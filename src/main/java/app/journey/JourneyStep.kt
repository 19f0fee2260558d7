package app.journey

import app.data.converter.JourneyItem

/** A step of the journey map (its fixed content). */
typealias JourneyStep = JourneyItem

/** The journey's current step must reach this for the step to open (the last step's lock). */
val JourneyItem.requiredProgress: Int get() = unlockStep

package app.util

/** Whether a shared-element screen is opening out of its element or closing back into it. */
enum class AnimationDirection { OPEN, CLOSE }

package org.lanmenia.telviren.screens.home.tools.breathe.detail

/**
 * Pace of the breathing exercise, stored by name in the breathe settings: the same speeds the
 * breathe screens choose from.
 */
typealias BreathSpeed = app.breathe.BreatheRequest

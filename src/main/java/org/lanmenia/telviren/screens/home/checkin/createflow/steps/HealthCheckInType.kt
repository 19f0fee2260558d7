package org.lanmenia.telviren.screens.home.checkin.createflow.steps

/** The health values a check-in can carry (the option rows of the health editor). */
enum class HealthCheckInType { SLEEP, EXERCISE, STEPS }

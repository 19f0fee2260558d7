package org.lanmenia.telviren.screens.education.goals

import androidx.lifecycle.Lifecycle
import app.data.converter.Reminder
import onboarding.GoalsEducationPage
import schedule.ReminderTime

// The goals education screen's names for its view model and ui state.

/** What the screen shows and what its buttons do. */
val CyvaVelViewModel.state: CyvaVelUiState get() = pagerContent

/** The screen's lifecycle events (the view model logs the modal as viewed on start). */
fun CyvaVelViewModel.handleLifecycle(event: Lifecycle.Event) = dispatchLifecycleEvent(event)

/** The page the pager opens on. */
val CyvaVelUiState.page: GoalsEducationPage get() = initialPage

/** Closes the screen. */
fun CyvaVelUiState.onClose() = onBack()

/**
 * Schedules a reminder at each of [times] (ids from 1); the view model asks for the notification
 * and exact-alarm permissions first, and the screen calls this again once they are granted.
 */
fun CyvaVelUiState.onNotificationsEnabled(times: List<ReminderTime>) =
    onScheduleReminders(times.mapIndexed { index, time -> Reminder(index + 1, time) })

/** Done on the times page: the same as [onNotificationsEnabled] with the times shown. */
fun CyvaVelUiState.onComplete(times: List<ReminderTime>) = onNotificationsEnabled(times)

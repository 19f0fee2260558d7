/*
 * Saves the given reminders only after two checks pass, notifications enabled and then the
 * reminder repository enabled. The first failing check sends its matching permission request
 * through the view model and stops. Otherwise the reminders are saved, friend notifications are
 * switched on and the screen is popped.
 */
package org.lanmenia.telviren.screens.education.goals

import app.data.converter.Reminder

class ScheduleRemindersCoroutine(private val viewModel: CyvaVelViewModel, private val reminders: List<Reminder>) {
    suspend fun run() {
        if (!viewModel.notificationRepository.areNotificationsEnabled()) {
            viewModel.sendEvent(CyvaVelViewModel.PermissionRequest.NotificationPermissionRequest)
            return
        }
        if (!viewModel.reminderRepository.isEnabled()) {
            viewModel.sendEvent(CyvaVelViewModel.PermissionRequest.ExactAlarmsPermissionRequest)
            return
        }
        viewModel.reminderRepository.saveReminders(reminders)
        viewModel.scheduler.setFriendNotificationsEnabled(true)
        viewModel.popBackStack()
    }
}

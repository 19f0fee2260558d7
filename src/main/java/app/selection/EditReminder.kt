/*
 * Edit action carrying the reminder and whether deletion is offered.
 */
package app.selection

import app.data.converter.Reminder

internal data class EditReminder(
    val reminder: Reminder,
    val allowDelete: Boolean,
) : ReminderEditAction()

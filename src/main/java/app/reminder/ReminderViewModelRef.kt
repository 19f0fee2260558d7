package app.reminder

/*
 * A String callback that discards whatever text it receives.
 */
package app.checkin.ui

val NoOpStringHandler: (String) -> Unit = {}

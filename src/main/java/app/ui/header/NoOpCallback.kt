/*
 * An empty no-argument function object that a preview passes in place of a real callback.
 */
package app.ui.header

object NoOpCallback : () -> Unit by {}

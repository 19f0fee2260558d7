/*
 * Holds a HomeTool callback that ignores its argument and does nothing.
 */
package app.checkin.ui

import app.screens.toolbox.HomeTool

val NoOpCheckInCallback: (HomeTool) -> Unit = {}

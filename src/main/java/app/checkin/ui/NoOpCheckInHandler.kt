/*
 * Another HomeTool callback that accepts a tool and does nothing.
 */
package app.checkin.ui

import app.screens.toolbox.HomeTool

val NoOpCheckInHandler: (HomeTool) -> Unit = {}

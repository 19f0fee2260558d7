package org.lanmenia.telviren.widgets.checkins.medium

import androidx.glance.appwidget.GlanceAppWidget
import mood.widget.MoodWidget
import n3.e0_2

class CheckInMediumReceiver : e0_2() {

    /**
     * One widget instance per receiver, returned on every b() call.
     */
    private val glanceAppWidget: GlanceAppWidget = MoodWidget()

    override fun b(): GlanceAppWidget = glanceAppWidget
}

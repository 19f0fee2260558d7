package org.lanmenia.telviren.widgets.checkins.small

import androidx.glance.appwidget.GlanceAppWidget
import widget.MoodGlanceWidget
import n3.e0_2

class CheckInSmallReceiver : e0_2() {

    /**
     * One widget instance per receiver, returned on every b() call.
     */
    private val glanceAppWidget: GlanceAppWidget = MoodGlanceWidget()

    override fun b(): GlanceAppWidget = glanceAppWidget
}

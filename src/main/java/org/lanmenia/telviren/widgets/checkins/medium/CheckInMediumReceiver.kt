package org.lanmenia.telviren.widgets.checkins.medium

import androidx.glance.appwidget.GlanceAppWidget
import mood.widget.MoodWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class CheckInMediumReceiver : GlanceAppWidgetReceiver() {

    /**
     * One widget instance per receiver, returned on every glanceAppWidget read.
     */
    override val glanceAppWidget: GlanceAppWidget = MoodWidget()
}

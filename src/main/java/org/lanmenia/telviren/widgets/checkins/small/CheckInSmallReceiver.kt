package org.lanmenia.telviren.widgets.checkins.small

import androidx.glance.appwidget.GlanceAppWidget
import widget.MoodGlanceWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class CheckInSmallReceiver : GlanceAppWidgetReceiver() {

    /**
     * One widget instance per receiver, returned on every glanceAppWidget read.
     */
    override val glanceAppWidget: GlanceAppWidget = MoodGlanceWidget()
}

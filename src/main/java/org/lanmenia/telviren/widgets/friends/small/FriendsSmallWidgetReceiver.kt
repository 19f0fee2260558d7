package org.lanmenia.telviren.widgets.friends.small

import androidx.glance.appwidget.GlanceAppWidget
import friendssmall.FriendsSmallWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class FriendsSmallWidgetReceiver: GlanceAppWidgetReceiver() {
    /**
     * One widget instance per receiver, returned on every glanceAppWidget read.
     */
    override val glanceAppWidget: GlanceAppWidget = FriendsSmallWidget()
}

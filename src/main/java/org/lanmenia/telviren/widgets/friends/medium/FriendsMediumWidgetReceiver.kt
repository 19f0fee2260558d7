package org.lanmenia.telviren.widgets.friends.medium

import androidx.glance.appwidget.GlanceAppWidget
import friendsmedium.FriendsMediumWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class FriendsMediumWidgetReceiver: GlanceAppWidgetReceiver() {
    /**
     * One widget instance per receiver, returned on every glanceAppWidget read.
     */
    override val glanceAppWidget: GlanceAppWidget = FriendsMediumWidget()
}

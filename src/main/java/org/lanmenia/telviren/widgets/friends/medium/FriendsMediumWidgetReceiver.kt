package org.lanmenia.telviren.widgets.friends.medium

import androidx.glance.appwidget.GlanceAppWidget
import friendsmedium.FriendsMediumWidget
import n3.e0_2

class FriendsMediumWidgetReceiver: e0_2() {
    /**
     * One widget instance per receiver, returned on every b() call.
     */
    private val glanceAppWidget: GlanceAppWidget = FriendsMediumWidget()

    override fun b(): GlanceAppWidget = glanceAppWidget
}

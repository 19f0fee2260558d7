package org.lanmenia.telviren.widgets.friends.small

import androidx.glance.appwidget.GlanceAppWidget
import friendssmall.FriendsSmallWidget
import n3.e0_2

class FriendsSmallWidgetReceiver: e0_2() {
    /**
     * One widget instance per receiver, returned on every b() call.
     */
    private val glanceAppWidget: GlanceAppWidget = FriendsSmallWidget()

    override fun b(): GlanceAppWidget = glanceAppWidget
}

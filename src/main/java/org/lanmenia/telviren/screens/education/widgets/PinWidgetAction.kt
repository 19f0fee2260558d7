package org.lanmenia.telviren.screens.education.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.lanmenia.telviren.broadcasts.PinWidgetBroadcastReceiver
import screens.education.widgets.EducationWidgetPage

/**
 * Asks the launcher to pin the page's widget. When the user accepts, the launcher sends the
 * callback to PinWidgetBroadcastReceiver with the page's ordinal, which reports the pin.
 * Returns false when the launcher cannot pin widgets.
 */
class PinWidgetAction(private val context: Context, private val page: EducationWidgetPage) {
    operator fun invoke(): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        if (!manager.isRequestPinAppWidgetSupported) return false
        val callback = Intent(context, PinWidgetBroadcastReceiver::class.java)
            .putExtra(EducationWidgetPage::class.java.name, page.ordinal)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            page.ordinal,
            callback,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        return manager.requestPinAppWidget(ComponentName(context, page.receiver), null, pendingIntent)
    }
}

/*
 * Handles a pin-widget broadcast. After the base handling, it reads an EducationWidgetPage ordinal
 * from the intent and asks the shared widget repository to pin that page. A missing extra, a value
 * of -1 or a null intent leaves the page null, and nothing is pinned.
 */
package org.lanmenia.telviren.broadcasts

import android.content.Context
import android.content.Intent
import app.broadcast.PinWidgetReceiverBase
import javax.inject.Inject
import screens.education.widgets.EducationWidgetPage
import widget.SharedWidgetRepository

class PinWidgetBroadcastReceiver : PinWidgetReceiverBase() {
    @Inject
    lateinit var sharedWidgetRepository: SharedWidgetRepository

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // The page is passed as the enum ordinal, -1 when absent
        val page = intent
            ?.getIntExtra(EducationWidgetPage::class.java.name, -1)
            ?.takeIf { it != -1 }
            ?.let { EducationWidgetPage::class.java.enumConstants?.get(it) }
        if (page != null) {
            sharedWidgetRepository.pinWidget(page)
        }
    }
}

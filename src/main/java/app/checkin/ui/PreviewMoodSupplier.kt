/*
 * Mood supplier that returns Mood.Preview1 on every call.
 */
package app.checkin.ui

import org.lanmenia.telviren.data.local.entity.Mood

object PreviewMoodSupplier : Function0<Mood> {
    override fun invoke(): Mood {
        return Mood.Preview1
    }
}

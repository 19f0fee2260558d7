/*
 * Mood callback that accepts any Mood and does nothing.
 */
package app.checkin.ui

import org.lanmenia.telviren.data.local.entity.Mood

object MoodIgnoreLambda : Function1<Mood, Unit> {
    override fun invoke(p1: Mood) {
    }
}

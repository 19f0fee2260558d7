/*
 * Case 0 returns the mood category of the source's result; other cases call source and return
 * Unit.
 */
package app.checkin.ui

import org.lanmenia.telviren.data.local.entity.Mood

class SwitchingThunk(private val caseIndex: Int, val source: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (source() as Mood).moodCategory
        else -> {
            source()
            Unit
        }
    }
}

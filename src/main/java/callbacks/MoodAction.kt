package callbacks

import org.lanmenia.telviren.data.local.entity.Mood

/** The mood of a take-away row of the check-in detail page (app.checkin.ui.ToolListItem), read when the row draws. */
class MoodAction(private val mood: () -> Mood, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Mood {
    override fun invoke(): Mood = mood()
}

package org.lanmenia.telviren.screens.postcheckin.reflect.write

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.flow.ReflectPromptModel
import app.mentalhealth.MentalHealthRoute
import app.remote2.ChatRole
import app.remote2.OpenAiMessage
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.R

/** What the AI is asked to do with the check-in (the reflect screen's mode menu). */
enum class ReflectAction(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    /** The words the lightbulb puts in the reply field to start an answer in this mode. */
    val starter: String,
) {
    REFLECT(R.string.reflect_action_reflect, R.drawable.ic_reflection, "I think I feel this way because "),
    REFRAME(R.string.reflect_action_reframe, R.drawable.ic_smiley_thinking, "Another way to look at this is "),
    SUGGESTED_ACTIONS(R.string.reflect_action_suggested_actions, R.drawable.ic_run_24dp, "One small thing I could do is "),
    AFFIRMATIONS(R.string.reflect_action_affirmations, R.drawable.ic_volunteer_activism, "Something I appreciate about myself is "),
    THINKING_TRAPS(R.string.reflect_action_thinking_traps, R.drawable.ic_question, "The thought I keep coming back to is "),
}

/** Where the reflect conversation was opened from (sent with the analytics events). */
enum class EntryPoint(val analyticsName: String) {
    QUICK_ACTION("quick_action"),
    CHECK_IN("check_in"),
    CHECK_IN_DETAIL("check_in_detail"),
}

/** The first user message of a conversation: the check-in's moods, tags and note, then what was said before. */
class PromptBuilder(private val checkIn: CheckInAndDetails, private val previousMessages: List<OpenAiMessage>) {
    fun buildPrompt(): String = buildString {
        append("I'm feeling ").append(checkIn.listMoods.joinToString { it.name.lowercase() }).append('.')
        val tags = checkIn.selectedTags.joinToString { it.name }
        if (tags.isNotEmpty()) append(" Context: ").append(tags).append('.')
        if (checkIn.checkIn.comment.isNotBlank()) append("\n\nMy journal entry: ").append(checkIn.checkIn.comment)
        for (m in previousMessages) append("\n\n").append(if (m.role == ChatRole.USER) "Me: " else "You: ").append(m.content.text())
    }
}

/** The screen's navigation requests: the hotlines, the feedback form of this check-in, or a route. */
internal fun ReflectWriteViewModel.sendPrompt(route: String, popUpToStart: Boolean) = navigateTo(
    when (route) {
        "mentalHotlines" -> MentalHealthRoute.MENTAL_HEALTH.route
        "feedback" -> "reflect/feedback/$checkInId"
        else -> route
    },
    popUpToStart,
)

/*
 * Pairs a check-in action with a bookmark flag and display text, and offers three fixed takeaways
 * as companion constants.
 */
package app.repository

import app.remote2.CheckInAction

data class ReflectTakeAway(
    val action: CheckInAction,
    val isBookmarked: Boolean,
    val text: String,
){
    /**
     * Each preset uses a different action, and only INSIGHTFUL starts bookmarked; since this is a
     * data class, a preset can be varied with copy without altering the shared instance.
     */
    companion object{
        val ACTION_REFLECT_NEEDS = ReflectTakeAway(
            action = CheckInAction.SUGGESTED_ACTIONS,
            isBookmarked = false,
            text = "Think about how you can expression your appreciation to your friend, and maybe think about ways you can offer to support to him and others around you.",
        )

        val AFFIRMATIONS = ReflectTakeAway(
            action = CheckInAction.AFFIRMATIONS,
            isBookmarked = false,
            text = "“I am grateful for the meaning connections in my life.”\n\n“I am deserving of the peace and comfort that good company brings.”",
        )

        val INSIGHTFUL = ReflectTakeAway(
            action = CheckInAction.INSIGHTFUL,
            isBookmarked = true,
            text = "Proactive reassurance and support can significantly reduce anxiety in challenging situations, highlighting the importance of a dependable support system.",
        )
    }
}

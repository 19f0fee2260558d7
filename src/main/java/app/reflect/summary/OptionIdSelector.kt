/*
 * Returns an option's action; MoodListContent uses it for row keys.
 */
package app.reflect.summary

import app.repository.ReflectTakeAway

object OptionIdSelector : (ReflectTakeAway) -> Any? {
    override fun invoke(option: ReflectTakeAway): Any? = option.action
}

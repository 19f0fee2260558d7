/*
 * Forwards a row's checked value to the service's onOptionToggled, paired with that option's
 * action.
 */
package app.reflect.summary

import app.repository.ReflectTakeAway

class OptionToggleHandler(
    private val viewModel: UserServiceImp,
    private val option: ReflectTakeAway,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.onOptionToggled.invoke(option.action, value)
    }
}

/*
 * A no-argument callback that asks the step's view model to pop the back stack on each invoke.
 */
package app.onboarding.step1why

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel

class Step1WhyFunctionRef(
    private val viewModel: Step1WhyViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.popBackStack()
    }
}

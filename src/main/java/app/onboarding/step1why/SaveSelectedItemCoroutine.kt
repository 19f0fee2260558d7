/*
 * Wraps the chosen goal notifications in onboarding settings and passes them to the view model's
 * preferences; as a suspend function it must run in a coroutine.
 */
package app.onboarding.step1why

import org.lanmenia.telviren.data.local.datamanager.OnboardingSettings
import org.lanmenia.telviren.data.models.GoalItem
import org.lanmenia.telviren.data.models.GoalNotification
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel

suspend fun SaveSelectedItemCoroutine(viewModel: Step1WhyViewModel, selectedState: ArrayList<GoalNotification>){
    viewModel.sharedPreferences.setOnboardingSettings(
        OnboardingSettings(
            selectedState
        )
    )
}

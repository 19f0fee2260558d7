/*
 * Returns the view model's viewModelRefresh as a bound, no-argument function value that callers
 * can invoke later.
 */
package app.fendano

import org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel

fun FendaNoViewModel.completeOnboardingReference(): () -> Unit = this::viewModelRefresh

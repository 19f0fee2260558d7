/*
 * Invoking an instance pops the view model's back stack.
 */
package app.friends.signin

import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel

class SignInCallbackReference(private val viewModel: SignInViewModel) {
    operator fun invoke() {
        viewModel.popBackStack()
    }
}

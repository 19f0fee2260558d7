/*
 * Applies each sign-in Resource state to the view model. Loading sets the loading flag, success
 * either asks for a name or continues onward, and error stores the message and clears the flag.
 */
package app.friends.signin

import app.data.converter.UserCode
import app.onboarding.addname.AddNameRoute
import app.remote2.Resource
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel

class SignInStateHandler(private val viewModel: SignInViewModel) {
    suspend fun handle(state: Resource<UserCode>) {
        when (state) {
            Resource.Loading -> viewModel.isLoading.value = true
            is Resource.Success -> {
                viewModel.isLoading.value = false
                val userCode = state.data
                val firstName = userCode?.name ?: ""
                // A null user, or one with a null or empty name, goes to the add-name screen with
                // its uid, or with an empty uid when the user is null.
                if (firstName.isEmpty()) {
                    val uid = userCode?.uid ?: ""
                    val route = AddNameRoute.buildRoute(uid, true)
                    viewModel.navigateTo(route, true)
                } else {
                    OnNavigateToNextScreenContinuation(viewModel, userCode).run()
                }
            }

            is Resource.Error -> {
                viewModel.errorState.value = state.message
                viewModel.isLoading.value = false
            }
        }
    }
}

/*
 * Returns true whenever the observed loading state reads false, rechecked on each call.
 */
package app.friends.signin

import androidx.compose.runtime.State

class IsNotLoadingLambda(private val isLoading: State<Boolean>): () -> Boolean {
    override fun invoke() = !isLoading.value

}

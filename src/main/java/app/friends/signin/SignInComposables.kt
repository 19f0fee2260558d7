/*
 * Holds an empty composable, used as the sign-in top bar title.
 */
package app.friends.signin

import androidx.compose.runtime.Composable

object SignInComposables {
    val signInScreenLambda: @Composable () -> Unit = {}
}

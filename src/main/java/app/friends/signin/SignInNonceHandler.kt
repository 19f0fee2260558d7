package app.friends.signin

/**
 * Success callback for the sign-in button; the first argument is discarded.
 */
class SignInNonceHandler(private val uiState: SignInUiState): (N2.m_2, N2.v_2, String) -> Unit {
    override fun invoke(
        ignored: N2.m_2,
        response: N2.v_2,
        nonce: String
    ) {
        uiState.onSignIn(response, nonce)
    }

}

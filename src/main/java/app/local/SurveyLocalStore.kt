package app.local

import auth.user.AuthUserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * What the research sync reads on the device: the id of the signed-in user, under which the
 * check-ins are uploaded.
 */
interface SurveyLocalStore {
    /** The signed-in user's id; a new value when another user signs in, nothing while signed out. */
    fun observeAuthToken(): Flow<String>
}

class AuthSurveyLocalStore(private val authUserService: AuthUserService) : SurveyLocalStore {
    override fun observeAuthToken(): Flow<String> = authUserService.getAuthUserUid().filterNotNull()
}

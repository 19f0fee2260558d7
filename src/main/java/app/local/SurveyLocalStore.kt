package app.local

import auth.user.AuthUserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * What the research sync reads on the device: the id of the signed-in user, under which the
 * check-ins are uploaded.
 */
interface SurveyLocalStore {
    /** The signed-in user's id, once (the research sync's one pass, which ResearchSyncWorker waits to end); nothing while signed out. */
    fun observeAuthToken(): Flow<String>
}

class AuthSurveyLocalStore(private val authUserService: AuthUserService) : SurveyLocalStore {
    override fun observeAuthToken(): Flow<String> = flow { authUserService.getAuthUserUid().first()?.let { emit(it) } }
}

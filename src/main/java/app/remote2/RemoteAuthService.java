package app.remote2;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface RemoteAuthService {
    Flow<Resource<Unit>> createSession(String userId, String token);

    /**
     * Unlike createSession, refreshSession takes a continuation argument and returns a plain Object.
     */
    Object refreshSession(String userId, String token, Continuation<? super Unit> continuation);
}

package app.remote2;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface RemoteAuthService {
    Flow fetchUser(String userId, String token);

    /**
     * Unlike fetchUser, deleteToken takes a continuation argument and returns a plain Object.
     */
    Object deleteToken(String userId, String token, Continuation continuation);
}

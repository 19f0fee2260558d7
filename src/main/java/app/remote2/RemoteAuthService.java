package app.remote2;

import uc.i0_2;

public interface RemoteAuthService {
    i0_2 fetchUser(String userId, String token);

    /**
     * Unlike fetchUser, deleteToken takes a continuation argument and returns a plain Object.
     */
    Object deleteToken(String userId, String token, Ra.c_2 continuation);
}

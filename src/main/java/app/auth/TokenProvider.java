/*
 * Contract for a token source that registers listeners, reads and saves tokens, and requests a
 * token asynchronously as a Task.
 */
package app.auth;

import registry.Registry;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface TokenProvider {

    interface TokenCallback {
        void onToken(String token);
    }

    void addListener(Registry listener);

    String getToken();

    /**
     * Persisting a token can fail with IOException, which the caller must handle.
     */
    void saveToken(String token) throws IOException;

    Task<String> requestToken();

}

/*
 * Starts a GetCredentialRequest builder with the given bundle as request data; credential options
 * are added to it afterwards.
 */
package app.health.aggregate;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public final class GetCredentialRequestHelper {
    public static GetCredentialRequest.Builder createCredentialRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
}

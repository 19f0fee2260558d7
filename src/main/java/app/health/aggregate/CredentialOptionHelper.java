/*
 * Creates a platform CredentialOption builder for the fixed Google ID token credential type,
 * passing the two bundles as retrieval data and candidate query data.
 */
package app.health.aggregate;

import android.credentials.CredentialOption;
import android.os.Bundle;

public final class CredentialOptionHelper {
    public static CredentialOption.Builder createCredentialOptionBuilder(Bundle bundle, Bundle bundle2) {
        return new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", bundle, bundle2);
    }
}

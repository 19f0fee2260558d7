/*
 * Adds one credential option to a GetCredentialRequest builder; call it once per option before
 * building the request.
 */
package app.health.aggregate;

import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;

public final class CredentialRequestOptionAdder {
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }
}

/*
 * A function object that sets the Remote Config minimum fetch interval to 1800 seconds, which is
 * 30 minutes.
 */
package app.di2

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object RemoteConfigSettingsInit :
    (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(1800)
    }
}

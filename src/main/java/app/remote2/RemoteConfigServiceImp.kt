package app.remote2

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * [RemoteConfigSource] over Firebase Remote Config: each value is the config key of that name
 * (res/xml/remote_config_defaults until a fetch succeeds; offline the defaults stay).
 */
class RemoteConfigServiceImp : RemoteConfigSource {

    private val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    /** Fetches and activates the config; whether new values were activated. */
    override suspend fun fetchAndActivate(): Any? = remoteConfig.fetchAndActivate().await()

    override fun getUid(): String = remoteConfig.getString("uid")

    override fun getDisplayName(): String = remoteConfig.getString("display_name")

    override fun getEmail(): String = remoteConfig.getString("email")

    override fun getPhotoUrl(): String = remoteConfig.getString("photo_url")

    override fun getRegion(): String = remoteConfig.getString("region")

    override fun getLocale(): String = remoteConfig.getString("locale")

    override fun getTimezone(): String = remoteConfig.getString("timezone")

    override fun isVerified(): Boolean = remoteConfig.getBoolean("is_verified")

    override fun isPremium(): Boolean = remoteConfig.getBoolean("is_premium")

    override fun isEnabled(): Boolean = remoteConfig.getBoolean("is_enabled")

    override fun getToken(): String = remoteConfig.getString("token")

    override fun getPrivacyPolicyText(): String = remoteConfig.getString("privacy_policy_text")

    override fun termsUpdateDate(): String = remoteConfig.getString("terms_update_date")

    override fun privacyUpdateDate(): String = remoteConfig.getString("privacy_update_date")

    override fun fetchRemoteFlags(): Task<Boolean> = remoteConfig.fetchAndActivate()

    /** Turns Firebase's automatic data collection on or off for the app. */
    override fun setDataCollection(enabled: Boolean): Task<Void> {
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(enabled)
        return Tasks.forResult(null)
    }
}

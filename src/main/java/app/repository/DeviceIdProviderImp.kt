package app.repository

import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.health.connect.client.HealthConnectClient
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import obvavia.HealthOption

class DeviceIdProviderImp(private val context: InjectedApplication, private val settings: DataStoreManagerImpl) : ToggleState {
    /**
     * Never returns null. Any exception is passed to FirebaseCrashlytics.recordException and a random UUID returned. A
     * fallback id is new on every call and is not stored here.
     */
    override fun getKey(): String {
        return try {
            val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            // A missing or zeroed id falls back to a random one
            if (id == null || id == "00000000-0000-0000-0000-000000000000") {
                UUID.randomUUID().toString()
            } else {
                id
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            UUID.randomUUID().toString()
        }
    }

    override fun observeEnabled(): Flow<Boolean> {
        return settings.hapticFeedbackEnabled
    }

    override fun shouldPromptHealthConnect(): Flow<Boolean> = settings.healthSettings.map { health ->
        HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata") == HealthConnectClient.SDK_AVAILABLE &&
            listOf(health.exerciseTrackingState, health.sleepTrackingState, health.stepsTrackingState).all { it == HealthOption.DISABLED }
    }
}

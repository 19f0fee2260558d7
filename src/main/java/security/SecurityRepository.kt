package security

import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.datamanager.VerificationSettings

/** The app's lock settings of the data & privacy screen (biometric authentication on opening). */
interface SecurityRepository {
    /** The stored verification settings, again on each change. */
    fun settingsFlow(): Flow<VerificationSettings>

    /** Turns the biometric lock on or off. */
    suspend fun setBiometricEnabled(enabled: Boolean)
}

/** Keeps the verification settings in the app's settings store (the one MainViewModel reads at start). */
class SecurityRepositoryImp(private val dataStore: DataStoreManagerImpl) : SecurityRepository {
    override fun settingsFlow(): Flow<VerificationSettings> = dataStore.getVerificationSettings()

    override suspend fun setBiometricEnabled(enabled: Boolean) =
        dataStore.setVerificationSettings(VerificationSettings(isBiometricAuthEnabled = enabled))
}

/*
 * Sends unsynced check-ins to the survey server each time the auth token flow emits, but only when
 * the first settings value says a sync is needed. performFullSync restarts its work for every new
 * token. It reads the pending check-ins from the repository and sends them one by one. Each send
 * the server accepts is written back with a lastSurveySyncAt time. observeSyncNeeded exposes the
 * same settings flow, and markSyncDone turns off the check-in sync setting.
 */
package app.survey.sync

import analytics.AnalyticsLogger
import app.datastore.DataStoreManagerImpl
import app.local.SurveyLocalStore
import app.remote2.Resource
import app.repository.CheckInRepository
import app.survey.SurveySync
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

internal class SurveySyncRepositoryImp(
    private val api: SurveySync,
    private val localStore: SurveyLocalStore,
    private val checkInDao: CheckInRepository,
    private val settings: DataStoreManagerImpl,
    private val identity: AnalyticsLogger,
) : SurveySyncRepository {

    /**
     * Only the first value of the settings flow is read. A flow that completes without emitting
     * counts as false.
     */
    suspend fun isSyncNeeded() : Boolean {
        return settings.getSettingsSnapshot().firstOrNull() ?: false
    }

    suspend fun syncCheckIn(
        token: String,
        anonymousId: String,
        details: CheckInAndDetails) {

        val result = api.syncCheckIn(
            token,
            anonymousId,
            details
        )
        // On any result other than Success nothing is written, so the stored check-in stays as it
        // was.
        if (result is Resource.Success) {

            // Record the sync time once the server accepted the check-in
            val checkIn = details.checkIn.copy(
                lastSurveySyncAt = OffsetDateTime.now(ZoneId.systemDefault())
            )
            checkInDao.insertCheckIn(checkIn)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun performFullSync(): Flow<Resource.Success<Unit>> {
        // transformLatest cancels the running inner flow when a new token arrives. A pass started
        // with an old token stops at its next suspension point, and a new pass starts with the new
        // token.
        return localStore.observeAuthToken().transformLatest { token ->
            emitAll(flow {
                if (isSyncNeeded()) {
                    // Sync CheckIns
                    val details = checkInDao.getNotSyncCheckIns()
                    // The check-ins are sent in sequence, and the app instance id is fetched again
                    // for each one.
                    details.forEach {
                        val anonymousId = identity.appInstanceId()
                        syncCheckIn(
                            token = token,
                            anonymousId = anonymousId,
                            details = it
                        )
                    }

                }
                // This value is emitted whether or not a sync ran and whatever each send returned,
                // so it only signals that this pass finished.
                emit(Resource.Success(Unit))
            })
        }.flowOn(Dispatchers.IO)
    }

    override fun observeSyncNeeded(): Flow<Boolean> {
        return settings.getSettingsSnapshot()
    }

    override suspend fun markSyncDone() {
        settings.setIsCheckInSyncEnabled(false)
    }
}

/*
 * Survey sync contract: a flow of resource states for a full sync, a flow telling whether a sync
 * is needed, and a suspending call that marks the sync done.
 */
package app.survey.sync;

import kotlin.Unit;
import app.remote2.Resource;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SurveySyncRepository {
    Flow<Resource<Unit>> performFullSync();

    Flow<Boolean> observeSyncNeeded();

    Object markSyncDone(Continuation<? super Unit> leaveResearchProjectCoroutine);
}

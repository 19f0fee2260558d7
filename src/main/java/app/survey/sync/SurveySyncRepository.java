package app.survey.sync;

import kotlin.Unit;
import app.remote2.Resource;
import app.research.LeaveResearchProjectCoroutine;
import kotlinx.coroutines.flow.Flow;

public interface SurveySyncRepository {
    Flow<Resource<Unit>> performFullSync();

    Flow<Boolean> observeSyncNeeded();

    Object markSyncDone(LeaveResearchProjectCoroutine leaveResearchProjectCoroutine);
}

package app.survey.sync;

import La.F_2;
import app.remote2.Resource;
import app.research.LeaveResearchProjectCoroutine;
import uc.g_2;

public interface SurveySyncRepository {
    g_2<Resource<F_2>> performFullSync();

    g_2<Boolean> observeSyncNeeded();

    Object markSyncDone(LeaveResearchProjectCoroutine leaveResearchProjectCoroutine);
}

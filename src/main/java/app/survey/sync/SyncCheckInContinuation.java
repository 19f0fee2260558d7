package app.survey.sync;

import Ra.c_2;
import Ra.e_2;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

@e_2(c = "org.lanmenia.telviren.repository.survey.sync.SurveySyncRepositoryImp", f = "SurveySyncRepositoryImp.kt", l = {95, 104}, m = "syncCheckIn")
public final class SyncCheckInContinuation extends c_2 {
    public CheckInAndDetails checkIn;
    public Object result;
    public final SurveySyncRepositoryImp repository2;
    public SurveySyncRepositoryImp repository;
    public int label;

    public SyncCheckInContinuation(SurveySyncRepositoryImp surveySyncRepositoryImp, c_2 continuation2) {
        super(continuation2);
        this.repository2 = surveySyncRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SurveySyncRepositoryImp.syncCheckIn(this.repository2, null, null, null, this);
    }
}

package app.survey.sync;

import Ra.c_2;
import Ra.e_2;

@e_2(c = "org.lanmenia.telviren.repository.survey.sync.SurveySyncRepositoryImp", f = "SurveySyncRepositoryImp.kt", l = 76, m = "isCheckInEnabled")
public final class IsCheckInEnabledContinuation extends c_2 {
    public Object result;
    public final SurveySyncRepositoryImp repository;
    public int label;

    public IsCheckInEnabledContinuation(SurveySyncRepositoryImp surveySyncRepositoryImp, c_2 continuation2) {
        super(continuation2);
        this.repository = surveySyncRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SurveySyncRepositoryImp.isSyncNeeded(this.repository, this);
    }
}

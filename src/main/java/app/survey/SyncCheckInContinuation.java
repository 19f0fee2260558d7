/*
 * Holds the state of a suspended syncCheckIn call on a CheckInSurveyUploader and resumes that
 * call.
 */
package app.survey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.data.remote.survey.sync.SurveySyncImp", f = "SurveySyncImp.kt", l = 25, m = "syncCheckIn")
public final class SyncCheckInContinuation extends ContinuationImpl {
    public Object result;
    public final CheckInSurveyUploader surveySync;
    public int label;

    public SyncCheckInContinuation(CheckInSurveyUploader uploader, ContinuationImpl completion) {
        super(completion);
        this.surveySync = uploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.surveySync.syncCheckIn(null, null, null, this);
    }
}

package app.survey;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

import coroutines.jvm.ContinuationImpl;

public interface SurveySync {
    /**
     * Suspend-style method: it can return COROUTINE_SUSPENDED and deliver its result through the
     * continuation.
     */
    Object syncCheckIn(String userId, String deviceId, CheckInAndDetails checkInDetails, ContinuationImpl continuation);
}

/*
 * Contract for uploading one check-in for a user and device, with the outcome delivered as a
 * Resource of Unit through the continuation.
 */
package app.survey;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

import kotlin.coroutines.Continuation;

import app.remote2.Resource;

public interface SurveySync {
    Object syncCheckIn(String userId, String deviceId, CheckInAndDetails checkInDetails, Continuation<? super Resource<kotlin.Unit>> continuation);
}

/*
 * Records when the demographic survey was completed by updating one field inside the nested survey
 * settings. The timestamp is captured at construction and passed on by create, which also stores
 * the incoming AppSettings. invokeSuspend makes two copies: first of the survey settings with the
 * new time, then of the whole AppSettings with that survey copy in place. All other top-level and
 * survey fields keep their stored values.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.local.datamanager.SurveySettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setDemographicSurveyCompletedAt$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetDemographicSurveyCompletedAtCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // The long passed to the constructor, copied unchanged into each instance that create builds.
    public final long $completedAt;

    public SetDemographicSurveyCompletedAtCoroutine(long j, Continuation<? super SetDemographicSurveyCompletedAtCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$completedAt = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetDemographicSurveyCompletedAtCoroutine setDemographicSurveyCompletedAtCoroutine = new SetDemographicSurveyCompletedAtCoroutine(this.$completedAt, (Continuation) ra);
        setDemographicSurveyCompletedAtCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setDemographicSurveyCompletedAtCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetDemographicSurveyCompletedAtCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The inner copy starts from appSettings.surveySettings. Its mask 5 (binary 101) keeps the
        // first and third survey fields from the stored value, so only the second, $completedAt,
        // changes. The outer mask 67107839 is 67108863 minus 1024, which clears only bit 10, so
        // only the eleventh argument, the new survey settings, replaces a field.
        AppSettings appSettings = (AppSettings) this.appSettings;
        // The trailing masks mark which fields are taken over from the receivers.
        return AppSettings.copy$default(appSettings, null, null, null, false, false, 0, false, false, false, null, SurveySettings.copy$default(appSettings.surveySettings, null, this.$completedAt, false, 5), false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67107839);
    }
}

/*
 * Stores the user id used for the demographic survey inside the nested survey settings. The id is
 * captured at construction and passed on by create along with the current AppSettings.
 * invokeSuspend copies the survey settings with the new id and then copies the whole AppSettings
 * with that survey part swapped in, keeping all other fields.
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

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setDemographicSurveyUserId$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetDemographicSurveyUserIdCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // The id given at construction. create passes the same reference to every new instance.
    public final String $userId;

    public SetDemographicSurveyUserIdCoroutine(String str, Continuation<? super SetDemographicSurveyUserIdCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$userId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetDemographicSurveyUserIdCoroutine setDemographicSurveyUserIdCoroutine = new SetDemographicSurveyUserIdCoroutine(this.$userId, (Continuation) ra);
        setDemographicSurveyUserIdCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setDemographicSurveyUserIdCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetDemographicSurveyUserIdCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The inner mask 6 (binary 110) clears only bit 0. Only the first survey field takes
        // $userId, while the 0L and false arguments are ignored in favour of the stored values.
        // The outer mask 67107839 clears only bit 10, so the eleventh argument, the rebuilt survey
        // settings, is the only top-level change.
        AppSettings appSettings = (AppSettings) this.appSettings;
        // The trailing masks mark which fields are taken over from the receivers.
        return AppSettings.copy$default(appSettings, null, null, null, false, false, 0, false, false, false, null, SurveySettings.copy$default(appSettings.surveySettings, this.$userId, 0L, false, 6), false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67107839);
    }
}

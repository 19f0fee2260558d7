/*
 * Returns a copy of the current AppSettings whose survey settings carry a new check-in sync flag,
 * packaged as a two-argument suspend function. invoke takes the current settings and a
 * continuation, create builds a fresh instance that holds those settings next to the captured
 * flag, and invokeSuspend returns the copy at once because nothing in it suspends.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.local.datamanager.SurveySettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setIsCheckInSyncEnabled$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class CheckInSyncUpdate extends SuspendLambda implements Function2 {
    // The settings to copy. Only create sets this field, so it must be filled before invokeSuspend
    // runs.
    public Object settings;
    public final boolean isEnabled;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, this rethrows it before any settings are read.
        ResultKt.throwOnFailure(result);
        AppSettings it = (AppSettings) this.settings;
        // The mask 67107839 is 67108863 (all 26 bits set) minus 1024. Only bit 10, the survey
        // slot, is applied, and every other field keeps its current value. The inner mask 3
        // likewise keeps the first two survey fields and replaces only the third with isEnabled.
        return AppSettings.copy$default(it, null, null, null, false, false, 0L, false, false, false, null, SurveySettings.copy$default(it.surveySettings, null, 0L, isEnabled, 3), false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67107839);
    }

    public CheckInSyncUpdate(boolean isEnabled, Continuation<? super CheckInSyncUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.isEnabled = isEnabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CheckInSyncUpdate checkInSyncUpdate = new CheckInSyncUpdate(isEnabled, (Continuation) continuation);
        checkInSyncUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) checkInSyncUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((CheckInSyncUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Returns a copy of the current AppSettings whose check-in option is replaced by the captured
 * CheckInOption, as a two-argument suspend function. invoke forwards the settings to create, which
 * puts them on a new instance along with the option, and invokeSuspend builds the copy without
 * suspending.
 */
package app.datastore;

import obvavia.CheckInOption;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setLocationTrackingState$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class LocationTrackingUpdate extends SuspendLambda implements Function2 {
    public final CheckInOption checkInOption;
    // The settings to copy, set by create before invokeSuspend reads them.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 67108351 is 67108863 minus 512, which is bit 9, the tenth slot, where
        // checkInOption is passed. All other slots are masked, so those fields keep their current
        // values.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, checkInOption, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108351);
    }

    public LocationTrackingUpdate(CheckInOption checkInOption, Continuation<? super LocationTrackingUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.checkInOption = checkInOption;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A fresh instance per call carries the same option together with that call's own
        // settings.
        LocationTrackingUpdate locationTrackingUpdate = new LocationTrackingUpdate(checkInOption, (Continuation) continuation);
        locationTrackingUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) locationTrackingUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((LocationTrackingUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

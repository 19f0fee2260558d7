/*
 * Writes new check-in info into the stored settings and leaves the rest untouched. The constructor
 * records the CheckInInfo, and create passes it on to a fresh instance along with the current
 * AppSettings. invokeSuspend returns a copy of that AppSettings with the check-in slot replaced.
 * invoke always runs create first, so appSettings is filled before the copy reads it.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setCheckInInfo$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetCheckInInfoCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // The value to write, given once at construction and handed along by create.
    public final CheckInInfo $info;

    public SetCheckInInfoCoroutine(CheckInInfo checkInInfo, Continuation<? super SetCheckInInfoCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$info = checkInInfo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetCheckInInfoCoroutine setCheckInInfoCoroutine = new SetCheckInInfoCoroutine(this.$info, (Continuation) ra);
        setCheckInInfoCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setCheckInInfoCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCheckInInfoCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The mask 67100671 is 67108863 minus 8192, which clears only bit 13. Only the fourteenth
        // argument, $info, is applied; the others are placeholders that the receiver's values
        // override.
        ResultKt.throwOnFailure(obj);
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default((AppSettings) this.appSettings, null, null, null, false, false, 0, false, false, false, null, null, false, null, this.$info, false, null, false, null, null, null, null, null, null, null, null, null, 67100671);
    }
}

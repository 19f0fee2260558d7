/*
 * Switches the daily reminder flag in the stored settings and keeps every other field. The
 * constructor takes the new boolean, and create copies it into a fresh instance together with the
 * incoming AppSettings. invokeSuspend returns a copy of that AppSettings in which only the flag
 * has the new value, whether it is true or false.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setDailyReminderEnabled$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetDailyReminderEnabledCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // A primitive captured at construction and copied by create, so each instance applies the same
    // flag.
    public final boolean $enabled;

    public SetDailyReminderEnabledCoroutine(boolean z, Continuation<? super SetDailyReminderEnabledCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetDailyReminderEnabledCoroutine setDailyReminderEnabledCoroutine = new SetDailyReminderEnabledCoroutine(this.$enabled, (Continuation) ra);
        setDailyReminderEnabledCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setDailyReminderEnabledCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetDailyReminderEnabledCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The mask 67108799 is 67108863 minus 64, which clears bit 6. Only the seventh argument,
        // $enabled, is applied; the false placeholders elsewhere do not reset any field.
        ResultKt.throwOnFailure(obj);
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default((AppSettings) this.appSettings, null, null, null, false, false, 0, this.$enabled, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108799);
    }
}

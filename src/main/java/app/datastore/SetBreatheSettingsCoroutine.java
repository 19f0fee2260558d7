/*
 * Replaces the breathe part of the stored settings and returns the updated whole. The constructor
 * stores the new BreatheSettings. create builds a new instance with that same value plus the
 * incoming AppSettings, and invokeSuspend returns a copy of the AppSettings that differs only in
 * the breathe slot.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.local.datamanager.BreatheSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setBreatheSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetBreatheSettingsCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // Captured once and reused by create. Each invocation therefore writes the value given at
    // construction, not one passed through invoke.
    public final BreatheSettings $settings;

    public SetBreatheSettingsCoroutine(BreatheSettings breatheSettings, Continuation<? super SetBreatheSettingsCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$settings = breatheSettings;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetBreatheSettingsCoroutine setBreatheSettingsCoroutine = new SetBreatheSettingsCoroutine(this.$settings, (Continuation) ra);
        setBreatheSettingsCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setBreatheSettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBreatheSettingsCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The mask 67076095 is 67108863 minus 32768, so only bit 15 is clear. That makes the
        // sixteenth argument, $settings, the only field taken from the arguments rather than from
        // the receiver.
        ResultKt.throwOnFailure(obj);
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default((AppSettings) this.appSettings, null, null, null, false, false, 0, false, false, false, null, null, false, null, null, false, this.$settings, false, null, null, null, null, null, null, null, null, null, 67076095);
    }
}

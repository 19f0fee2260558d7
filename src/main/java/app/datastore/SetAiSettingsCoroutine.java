/*
 * Replaces the AI part of the stored settings while every other field stays as stored. The new
 * value is captured in $settings by the constructor and carried over by create into the instance
 * that also receives the current AppSettings. invokeSuspend returns a copy of that AppSettings in
 * which only the AI slot differs.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AiSettings;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setAiSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetAiSettingsCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // Carried from instance to instance by create, so repeated invocations all write the same
    // AiSettings.
    public final AiSettings $settings;

    public SetAiSettingsCoroutine(AiSettings aiSettings, Continuation<? super SetAiSettingsCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$settings = aiSettings;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetAiSettingsCoroutine setAiSettingsCoroutine = new SetAiSettingsCoroutine(this.$settings, (Continuation) ra);
        setAiSettingsCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setAiSettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetAiSettingsCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The mask 65011711 is 67108863 minus 2097152, which is bit 21. That selects the
        // twenty-second argument, $settings, as the only override; every other field is taken from
        // the stored value.
        ResultKt.throwOnFailure(obj);
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default((AppSettings) this.appSettings, null, null, null, false, false, 0, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, this.$settings, null, null, null, null, 65011711);
    }
}

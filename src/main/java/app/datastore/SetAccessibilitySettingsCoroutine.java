/*
 * Replaces the accessibility part of the stored settings and keeps everything else. The
 * constructor captures the new value in $settings. create copies it, together with the incoming
 * AppSettings, into a fresh instance, and invokeSuspend returns a copy of that AppSettings with
 * the captured value applied. invoke always calls create before invokeSuspend, so appSettings is
 * set when it is read.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setAccessibilitySettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class SetAccessibilitySettingsCoroutine extends SuspendLambda implements Function2 {
    public Object appSettings;
    // Fixed at construction and passed on by create, so every instance made from this one applies
    // the same value.
    public final AccessibilitySettings $settings;

    public SetAccessibilitySettingsCoroutine(AccessibilitySettings accessibilitySettings, Continuation<? super SetAccessibilitySettingsCoroutine> ra) {
        super(2, (Continuation) ra);
        this.$settings = accessibilitySettings;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> ra) {
        SetAccessibilitySettingsCoroutine setAccessibilitySettingsCoroutine = new SetAccessibilitySettingsCoroutine(this.$settings, (Continuation) ra);
        setAccessibilitySettingsCoroutine.appSettings = obj;
        return (Continuation<Unit>) (Continuation) setAccessibilitySettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetAccessibilitySettingsCoroutine) (Object) create((AppSettings) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The mask 67104767 is 67108863 minus 4096. Only bit 12 is clear, so only the thirteenth
        // argument, $settings, replaces the receiver's value, and the other arguments are ignored
        // placeholders.
        ResultKt.throwOnFailure(obj);
        // The trailing mask marks which fields are taken over from the receiver.
        return AppSettings.copy$default((AppSettings) this.appSettings, null, null, null, false, false, 0, false, false, false, null, null, false, this.$settings, null, false, null, false, null, null, null, null, null, null, null, null, null, 67104767);
    }
}

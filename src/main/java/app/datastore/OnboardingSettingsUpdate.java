/*
 * Returns a copy of the current AppSettings whose onboarding settings are replaced by the captured
 * OnboardingSettings, as a two-argument suspend function. invoke routes the settings through
 * create, which places them on a fresh instance next to the captured value. invokeSuspend then
 * builds the copy directly, since nothing in it suspends.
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
import org.lanmenia.telviren.data.local.datamanager.OnboardingSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$updateOnboardingSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class OnboardingSettingsUpdate extends SuspendLambda implements Function2 {
    public final OnboardingSettings onboardingSettings;
    // The settings to copy. create fills this field before invokeSuspend reads it.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 66060287 is 67108863 minus 1048576, which is bit 20, the onboarding-settings
        // slot. All other slots are masked, so the placeholders there leave their fields
        // unchanged.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, onboardingSettings, null, null, null, null, null, 66060287);
    }

    public OnboardingSettingsUpdate(OnboardingSettings onboardingSettings, Continuation<? super OnboardingSettingsUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.onboardingSettings = onboardingSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A separate instance per call keeps each call's settings apart while every instance
        // shares the same captured value.
        OnboardingSettingsUpdate onboardingSettingsUpdate = new OnboardingSettingsUpdate(onboardingSettings, (Continuation) continuation);
        onboardingSettingsUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) onboardingSettingsUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((OnboardingSettingsUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Returns a copy of the current AppSettings in which the notification settings are replaced by the
 * captured NotificationSettings, as a two-argument suspend function. invoke sends the settings
 * through create to a fresh instance that also holds the captured value. invokeSuspend then
 * returns the copy without suspending.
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
import org.lanmenia.telviren.data.local.datamanager.NotificationSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setNotificationSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class NotificationSettingsUpdate extends SuspendLambda implements Function2 {
    public final NotificationSettings notificationSettings;
    // The settings to copy, filled only by create.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 33554431 is 67108863 minus 33554432, which is bit 25, the last of the 26 slots.
        // Only notificationSettings is applied there, and the placeholder values in earlier slots
        // are masked and ignored.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, false, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, notificationSettings, 33554431);
    }

    public NotificationSettingsUpdate(NotificationSettings notificationSettings, Continuation<? super NotificationSettingsUpdate> continuation) {
        // Arity 2 matches Function2, with the settings and a continuation as arguments.
        super(2, (Continuation) continuation);
        this.notificationSettings = notificationSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        NotificationSettingsUpdate notificationSettingsUpdate = new NotificationSettingsUpdate(notificationSettings, (Continuation) continuation);
        notificationSettingsUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) notificationSettingsUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // Any p1 that is not AppSettings fails the cast before the copy is made.
        return ((NotificationSettingsUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

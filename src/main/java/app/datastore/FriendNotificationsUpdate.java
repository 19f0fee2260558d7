/*
 * Coroutine lambda that returns a copy of the incoming AppSettings with one flag set to the
 * captured $enabled. invoke calls create, which builds a new instance carrying the same flag and
 * stores the settings in L$0, then runs invokeSuspend on it, which copies from L$0.
 */
package app.datastore;

import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@Ra.e_2(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setFriendNotificationsEnabled$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class FriendNotificationsUpdate extends Ra.i_2 implements Ya.p_2 {
    // Captured flag, copied into each new instance by create.
    public final boolean $enabled;
    public Object L$0;

    @Override
    public final Object invoke(Object appSettings, Object continuation) {
        return ((FriendNotificationsUpdate) (Object) create((AppSettings) appSettings, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    public FriendNotificationsUpdate(boolean z, Pa.d_2<? super FriendNotificationsUpdate> continuation) {
        super(2, (Pa.d_2) continuation);
        this.$enabled = z;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object obj, Pa.d_2<?> continuation) {
        FriendNotificationsUpdate friendNotificationsUpdate = new FriendNotificationsUpdate(this.$enabled, (Pa.d_2) continuation);
        friendNotificationsUpdate.L$0 = obj;
        return (Pa.d_2<La.F_2>) (Pa.d_2) friendNotificationsUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // Copies the settings; only fields whose bits are clear in the mask take the passed values.
        AppSettings appSettingsCopy$default = AppSettings.copy$default((AppSettings) this.L$0, null, null, null, false, false, 0L, false, this.$enabled, false, null, null, false,
                null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108735);
        // 67108863 minus bit 7 (128) gives 67108735. Only bit 7 is clear, so only the eighth field
        // after the source takes $enabled; all other fields keep the source's values.
        return appSettingsCopy$default;
    }
}

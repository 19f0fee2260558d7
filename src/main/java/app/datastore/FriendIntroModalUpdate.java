/*
 * Coroutine lambda that returns a copy of the incoming AppSettings with one flag set to the
 * captured $isDisplayed. invoke calls create, which builds a new instance with the same flag and
 * stores the settings in L$0, then runs invokeSuspend on it, which copies from L$0.
 */
package app.datastore;

import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@Ra.e_2(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setFriendIntroModalDisplayed$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class FriendIntroModalUpdate extends Ra.i_2 implements Ya.p_2 {
    // Captured flag, copied into each new instance by create.
    public final boolean $isDisplayed;
    public Object L$0;

    @Override
    public final Object invoke(Object appSettings, Object continuation) {
        return ((FriendIntroModalUpdate) (Object) create((AppSettings) appSettings, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    public FriendIntroModalUpdate(boolean z, Pa.d_2<? super FriendIntroModalUpdate> continuation) {
        super(2, (Pa.d_2) continuation);
        this.$isDisplayed = z;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object obj, Pa.d_2<?> continuation) {
        FriendIntroModalUpdate friendIntroModalUpdate = new FriendIntroModalUpdate(this.$isDisplayed, (Pa.d_2) continuation);
        friendIntroModalUpdate.L$0 = obj;
        return (Pa.d_2<La.F_2>) (Pa.d_2) friendIntroModalUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // Copies the settings; only fields whose bits are clear in the mask take the passed values.
        AppSettings appSettingsCopy$default = AppSettings.copy$default((AppSettings) this.L$0, null, null, null, false, false, 0L, false, false, this.$isDisplayed, null, null, false,
                null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108607);
        // 67108863 minus bit 8 (256) gives 67108607. Only bit 8 is clear, so only the ninth field
        // after the source takes $isDisplayed, and the copy is returned immediately.
        return appSettingsCopy$default;
    }
}

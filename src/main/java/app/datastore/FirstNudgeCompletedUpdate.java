/*
 * Coroutine lambda that returns a copy of the incoming AppSettings with one boolean field set to
 * true. invoke calls create, which stores the settings in L$0, then invokeSuspend, which copies
 * from L$0 and returns the result directly.
 */
package app.datastore;

import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@Ra.e_2(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setFirstNudgeCompleted$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class FirstNudgeCompletedUpdate extends Ra.i_2 implements Ya.p_2 {
    public Object L$0;

    @Override
    public final Object invoke(Object appSettings, Object continuation) {
        return ((FirstNudgeCompletedUpdate) (Object) create((AppSettings) appSettings, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    // create always passes 2 as arity, so every copy gets the same value.
    public FirstNudgeCompletedUpdate(int arity, Pa.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object obj, Pa.d_2<?> continuation) {
        FirstNudgeCompletedUpdate firstNudgeCompletedUpdate = new FirstNudgeCompletedUpdate(2, continuation);
        firstNudgeCompletedUpdate.L$0 = obj;
        return (Pa.d_2<La.F_2>) (Pa.d_2) firstNudgeCompletedUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // Copies the settings; only fields whose bits are clear in the mask take the passed values.
        AppSettings appSettingsCopy$default = AppSettings.copy$default((AppSettings) this.L$0, null, null, null, false, true, 0L, false, false, false, null, null, false,
                null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108847);
        // 67108863 minus bit 4 (16) gives 67108847. Only bit 4 is clear, so only the fifth field
        // after the source takes its passed value, true, and every other field keeps the source's
        // value.
        return appSettingsCopy$default;
    }
}

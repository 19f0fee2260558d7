/*
 * Coroutine lambda that takes the current AppSettings and returns a copy whose developer settings
 * are the captured value. invoke builds a fresh instance through create, which carries over the
 * captured DeveloperSettings and stores the incoming settings in L$0, then runs invokeSuspend on
 * it. invokeSuspend reads L$0 back, so create must run first.
 */
package app.datastore;

import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings;

@Ra.e_2(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setDeveloperSettings$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class DeveloperSettingsUpdate extends Ra.i_2 implements Ya.p_2 {
    // Captured value, handed on unchanged to each instance that create builds.
    public final DeveloperSettings $developerSettings;
    public Object L$0;

    @Override
    public final Object invoke(Object appSettings, Object continuation) {
        return ((DeveloperSettingsUpdate) (Object) create((AppSettings) appSettings, (Pa.d_2) continuation)).invokeSuspend(La.F_2.a);
    }

    public DeveloperSettingsUpdate(DeveloperSettings developerSettings, Pa.d_2<? super DeveloperSettingsUpdate> continuation) {
        super(2, (Pa.d_2) continuation);
        this.$developerSettings = developerSettings;
    }

    @Override
    public final Pa.d_2<La.F_2> create(Object obj, Pa.d_2<?> continuation) {
        DeveloperSettingsUpdate developerSettingsUpdate = new DeveloperSettingsUpdate(this.$developerSettings, (Pa.d_2) continuation);
        developerSettingsUpdate.L$0 = obj;
        return (Pa.d_2<La.F_2>) (Pa.d_2) developerSettingsUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        // Copies the settings; only fields whose bits are clear in the mask take the passed values.
        AppSettings appSettingsCopy$default = AppSettings.copy$default((AppSettings) this.L$0, null, null, null, false, false, 0L, false, false, false, null, null,
                false, null, null, false, null, false, null, null, this.$developerSettings, null, null, null, null, null, null, 66584575);
        // All 26 bits set is 67108863; clearing bit 19 (524288) gives 66584575. So only the
        // twentieth field after the source, the developer settings, takes a passed value, and the
        // copy is returned at once without suspending.
        return appSettingsCopy$default;
    }
}

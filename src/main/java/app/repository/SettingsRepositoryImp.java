package app.repository;

import app.checkin.ModeDispatchFlow;
import app.data.dao.Marker;
import app.data.dao.StrategyDao;
import app.mood.ui2.ToggleFlow;
import app.remote2.FirestoreSource;

public final class SettingsRepositoryImp implements PreferenceSource {
    public final StrategyDao prefs;
    public final Marker cache;
    public final FirestoreSource dataStore;

    public SettingsRepositoryImp(FirestoreSource dataStore, StrategyDao prefs, Marker cache) {
        this.dataStore = dataStore;
        this.prefs = prefs;
        this.cache = cache;
    }

    @Override
    public final ModeDispatchFlow getPreferenceFlow(String key) {
        uc.i0_2 preference = prefs.observeById(key);
        // Mode 2 selects how ModeDispatchFlow treats this per-key preference stream.
        return new ModeDispatchFlow(preference, 2);
    }

    @Override
    public final ToggleFlow getToggleFlow(boolean key) {
        uc.i0_2 entries = prefs.observeAll();
        // The transform captures the key flag and this repository, and starts with no
        // continuation.
        ToggleSettingsLambda transform = new ToggleSettingsLambda(key, this, null);
        int ignored = uc.J_2.a;
        uc.F_2 mapped = new uc.F_2(transform, entries);
        // Mode 1 selects how ToggleFlow wraps the mapped stream of all entries.
        return new ToggleFlow(mapped, 1);
    }

}

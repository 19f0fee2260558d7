/*
 * Serves strategy preferences from StrategyDao as Flows. getPreferenceFlow wraps one observed
 * entity in a ModeDispatchFlow with mode 2. getToggleFlow switches, via flatMapLatest, to the flow
 * that ToggleSettingsLambda builds from each emitted list of entities.
 */
package app.repository;

import app.checkin.ModeDispatchFlow;
import app.data.converter.Strategy;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;
import app.data.dao.Marker;
import app.data.dao.StrategyDao;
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
    public final Flow<Strategy> getPreferenceFlow(String key) {
        Flow<StrategyEntity> preference = prefs.observeById(key);
        return new ModeDispatchFlow(preference, 2);
    }

    @Override
    public final Flow<List<Strategy>> getToggleFlow(boolean key) {
        Flow<List<StrategyEntity>> entries = prefs.observeAll();
        ToggleSettingsLambda transform = new ToggleSettingsLambda(key, this, null);
        // flatMapLatest cancels the flow built from the previous list when a new list arrives, so
        // only the newest list's result is emitted.
        Flow<List<Strategy>> mapped = FlowKt.flatMapLatest(entries, (kotlin.jvm.functions.Function2) transform);
        return mapped;
    }

}

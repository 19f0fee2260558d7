/*
 * Bounded cache that builds an entry for an app id on a miss. It checks the id and makes sure the
 * owning ConfigStore is initialized. If the store holds a config for that id whose zza() is
 * non-zero, it has the store load or apply it and returns that id's zzb from the program cache
 * snapshot; otherwise it returns null.
 */
package app.events;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfi;

import collections.BoundedCache;
import collections.IndexedMap;

public final class AppMetadataCache extends BoundedCache {
    public final ConfigStore owner;

    public AppMetadataCache(ConfigStore store) {
        super(20);
        this.owner = store;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        com.google.android.gms.common.internal.p_2.f(str);
        ConfigStore store = this.owner;
        store.checkInitialized();
        com.google.android.gms.common.internal.p_2.f(str);
        // An empty id yields null, so no entry is built for it.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        IndexedMap configs = store.configs;
        zzfi.zzd config = (zzfi.zzd) configs.get(str);
        if (config != null && config.zza() != 0) {
            if (!configs.containsKey(str) || configs.get(str) == null) {
                store.loadConfig(str);
            } else {
                store.applyConfig(str, (zzfi.zzd) configs.get(str));
            }
            return (zzb) store.programCache.snapshot().get(str);
        }
        return null;
    }
}

/*
 * Declares the settings store as Kotlin suspend functions seen from Java: health, check-in and
 * sharing values are written through setters and observed as Flow streams.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo;
import org.lanmenia.telviren.data.local.datamanager.HealthSettings;
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;

public interface DataStoreManager {
    /**
     * Returns Unit when done, or the coroutine-suspended marker if the call suspends.
     */
    Object setHealthSettings(HealthSettings healthSettings, Continuation<? super Unit> $completion);

    /**
     * Observers get each emitted HealthSettings value through the Flow.
     */
    Flow<HealthSettings> getHealthSettings();

    Object setCheckInInfo(CheckInInfo checkInInfo, Continuation<? super Unit> $completion);

    Flow<SharingPreferences> getSharingPreferences();

    Object setSharingPreferences(SharingPreferences sharingPreferences, Continuation<? super Unit> ra);
}

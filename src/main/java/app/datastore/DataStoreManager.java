package app.datastore;

import app.util.HealthSettingsContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo;
import org.lanmenia.telviren.data.local.datamanager.HealthSettings;
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences;

/**
 * Settings store read through flows and written through setters. Each setter's continuation
 * parameter is a fixed concrete class, so a caller must pass exactly that type.
 */
public interface DataStoreManager {
    Object setHealthSettings(HealthSettings healthSettings, HealthSettingsContinuation $completion);

    Flow<HealthSettings> getHealthSettings();

    Object setCheckInInfo(CheckInInfo checkInInfo, SuspendLambda $completion);

    Flow<SharingPreferences> getSharingPreferences();

    Object setSharingPreferences(SharingPreferences sharingPreferences, ContinuationImpl ra);
}

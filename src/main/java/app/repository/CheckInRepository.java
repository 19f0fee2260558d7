package app.repository;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import app.checkin.ui.FilteredCheckInsLambda;
import app.data.converter.TypeAdapter;
import app.query.CheckInQuery;
import app.query.ui.QueryResultsContinuation;
import app.security.settings.LoadImportedCheckInsContinuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import moodlist.WeatherType;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.UniqueFeeling;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public interface CheckInRepository {

    /**
     * saveCheckIn takes three int counts; the defaults helper sets any masked count to 0.
     */
    Object saveCheckIn(CheckIn checkIn, WeatherInfo weatherInfo, List list, int firstCount, int secondCount, int thirdCount, ContinuationImpl continuation);

    /**
     * Declared Serializable so the result can be either its value or the suspension marker, an
     * enum constant.
     */
    Serializable getNotSyncCheckIns(ContinuationImpl continuation);

    Flow<List<CheckInAndDetails>> getAllCheckIns();

    uc.i0_2 observeAllCheckIns();

    Object getHealthDataBefore(LocalDateTime dateTime, ContinuationImpl continuation);

    Object findCheckIn(long checkInId, Ra.i_2 continuation);

    Object getImportedCheckIn(long checkInId, LoadImportedCheckInsContinuation continuation);

    Object syncCheckIns(ContinuationImpl continuation);

    Object getImportedCheckIns(LoadImportedCheckInsContinuation continuation);

    CheckInSummaryFlow observeCheckInSummary();

    uc.u0_2 observeSyncState();

    Object filterCheckIns(String query, FilteredCheckInsLambda continuation);

    /**
     * updateCheckIn takes the counts as nullable Integers, unlike saveCheckIn's ints, so callers
     * can leave any of them null.
     */
    Object updateCheckIn(CheckIn checkIn, List list, WeatherInfo weatherInfo, Integer firstCount, Integer secondCount, Integer thirdCount, ContinuationImpl continuation);

    uc.i0_2 observeCheckInCount();

    Flow<CheckInAndDetails> observeCheckIn(long checkInId);

    uc.i0_2 observeRecentCheckIns();

    void cacheCheckIn(CheckInAndDetails checkIn);

    Flow<List<UniqueFeeling>> observeUniqueFeelings();

    Flow<Integer> getStreakCount();

    Flow<CheckInAndDetails> latestCheckIn();

    Object getCheckInCount(ContinuationImpl continuation);

    OffsetDateTime normalizeTimestamp(OffsetDateTime timestamp);

    Object deleteCheckIn(long checkInId, ContinuationImpl continuation);

    /**
     * Seven string filters, a type adapter and a weather type; the two-filter overload passes null
     * for the other seven.
     */
    Flow<List<CheckInAndDetails>> searchCheckIns(String filter1, String filter2, String filter3, String filter4, String filter5, String filter6, String filter7,
            TypeAdapter typeAdapter, WeatherType weatherType);

    uc.i0_2 observeCheckInsByIds(ArrayList ids);

    Object getOldestCheckIn(Ra.i_2 continuation);

    Object insertCheckIn(CheckIn checkIn, ContinuationImpl continuation);

    Object queryCheckIns(CheckInQuery query, QueryResultsContinuation continuation);

    MappedFlow observeUniqueFeelingsCount();

    Object refreshCheckIns(ContinuationImpl continuation);

    /**
     * Supplies Kotlin default arguments for Java callers, who must otherwise pass every parameter.
     */
    final class CheckInRepositoryDefaults {
        public static Flow searchCheckIns(CheckInRepository checkInRepository, String filter1, String filter2) {
            // Only the first two filters are set; every other argument is null.
            return checkInRepository.searchCheckIns(filter1, filter2, null, null, null, null, null, null, null);
        }

        // Applies the default arguments whose bits are set in the mask.
        public static Object saveCheckIn$default(CheckInRepository checkInRepository, CheckIn checkIn, WeatherInfo weatherInfo, List list, int firstCount,
                int secondCount, int thirdCount, Ra.i_2 continuation, int mask) {
            // Bit 1 (checkIn) and bit 0x40 have no default. For example, mask 0x3C keeps
            // weatherInfo, replaces list with the default list and zeroes all three counts.
            return checkInRepository.saveCheckIn(checkIn, (mask & 2) != 0 ? null : weatherInfo, (mask & 4) != 0 ? Ma.x_2.a : list,
                    (mask & 8) != 0 ? 0 : firstCount, (mask & 0x10) != 0 ? 0 : secondCount, (mask & 0x20) != 0 ? 0 : thirdCount, continuation);
        }
    }
}

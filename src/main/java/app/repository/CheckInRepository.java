/*
 * Declares the check-in data operations used by the rest of the app. One-shot reads and writes are
 * suspend functions: each takes a Continuation and returns Object, which is either the result or
 * the coroutine suspension marker. Live queries return Flows for callers to collect, and
 * getSelectedCheckIn hands out a writable state flow. The nested defaults class fills in omitted
 * arguments for searchCheckIns and saveCheckIn and then delegates to the interface.
 */
package app.repository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import app.data.converter.HealthFilter;
import app.export.ExportFormat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import moodlist.WeatherType;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import org.lanmenia.telviren.data.local.entity.UniqueFeeling;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public interface CheckInRepository {
    /** Stores a new check-in with its weather, health data and tags; gives it back as read from the database. */
    Object saveCheckIn(CheckIn checkIn, WeatherInfo weatherInfo, List<Long> tagIds, int sleep, int exercise, int steps, Continuation<? super CheckInAndDetails> continuation);

    Object getNotSyncCheckIns(Continuation<? super List<CheckInAndDetails>> continuation);

    Object insertCheckIn(CheckIn checkIn, Continuation<? super Unit> continuation);

    Flow<List<LocalDate>> observeCheckInDates();

    Flow<List<CheckInAndDetails>> observeNotSyncCheckIns();

    OffsetDateTime normalizeTimestamp(OffsetDateTime checkInTime);

    Flow<List<CheckInAndDetails>> observeCheckInsWithDetails();

    Object getCheckInsForSync(Continuation<? super Boolean> continuation);

    Object deleteCheckIn(long checkInId, Continuation<? super Boolean> continuation);

    Flow<Integer> observeCheckInCount();

    Flow<List<UniqueFeeling>> observeUniqueFeelings();

    /**
     * Every filter parameter is an object type, and the two-filter helper below passes null for
     * seven of them, so implementations must accept null in each of those seven.
     */
    Flow<List<CheckInAndDetails>> searchCheckIns(String filter1, String filter2, String filter3, String filter4, String filter5, String filter6, String filter7,
            HealthFilter healthFilter, WeatherType weatherType);

    Object getLatestCheckIn(Continuation<? super List<CheckInAndDetails>> continuation);

    Object getCheckInsPage(Continuation<? super Unit> continuation);

    Object getHealthData(Continuation<? super Integer> continuation);

    Object getHealthDataBefore(LocalDateTime dateTime, Continuation<? super CheckInHealthData> continuation);

    Flow<CheckInAndDetails> observeLatestCheckInDetails();

    Object getCheckInsByMoodId(String moodId, Continuation<? super List<CheckIn>> continuation);

    Object getCheckIn(long checkInId, Continuation<? super CheckInAndDetails> continuation);

    Object getCheckInDetails(long checkInId, Continuation<? super CheckInAndDetails> continuation);

    Object getCachedCheckIn(Continuation<? super CheckInAndDetails> continuation);

    /**
     * The health figures are boxed Integers here, so they may be null, whereas saveCheckIn takes
     * plain ints that default to 0.
     */
    Object updateCheckIn(CheckIn checkIn, List<Long> customTagIds, WeatherInfo weatherInfo, Integer sleepHours, Integer activeKcals, Integer stepCount, Continuation<? super Unit> continuation);

    /**
     * Returning the mutable type lets any holder both read and replace the selected check-in.
     */
    MutableStateFlow<CheckInAndDetails> getSelectedCheckIn();

    void cacheCheckIn(CheckInAndDetails checkIn);

    Flow<CheckInAndDetails> observeCheckIn(long checkInId);

    Flow<CheckInAndDetails> observeCheckIns();

    Flow<List<CheckInAndDetails>> getCheckInsByIds(ArrayList<Long> ids);

    Object exportCheckIns(ExportFormat exportFormat, Continuation<? super Object> continuation);

    Flow<List<CheckInAndDetails>> getCheckIns();

    Flow<Integer> observeStreak();

    /** Stores check-ins read from an import file; emits how many are done after each one. */
    Flow<Integer> observeCheckInsByIds(List<app.importdata.model.ImportedCheckIn> checkIns);

    /**
     * Static helpers that supply default argument values, because the interface methods themselves
     * require every argument.
     */
    final class CheckInRepositoryDefaults {
        public static Flow searchCheckIns(CheckInRepository checkInRepository, String filter1, String filter2) {
            return checkInRepository.searchCheckIns(filter1, filter2, null, null, null, null, null, null, null);
        }

        // Applies the default arguments whose bits are set in the mask.
        public static Object saveCheckIn$default(CheckInRepository checkInRepository, CheckIn checkIn, WeatherInfo weatherInfo, List list, int firstCount,
                int secondCount, int thirdCount, Continuation continuation, int mask) {
            // Each set bit in mask replaces one argument with its default: 2 sets weatherInfo to
            // null, 4 sets the list to an empty list, and 8, 0x10 and 0x20 set the three counts to
            // 0. Bit 1 (checkIn) is never tested, so checkIn is always passed through. For
            // example, mask 0x0A (2|8) sends null weather and firstCount 0 while keeping the list,
            // secondCount and thirdCount as given.
            return checkInRepository.saveCheckIn(checkIn, (mask & 2) != 0 ? null : weatherInfo, (mask & 4) != 0 ? java.util.Collections.emptyList() : list,
                    (mask & 8) != 0 ? 0 : firstCount, (mask & 0x10) != 0 ? 0 : secondCount, (mask & 0x20) != 0 ? 0 : thirdCount, continuation);
        }
    }
}

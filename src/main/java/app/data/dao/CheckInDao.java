package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.time.OffsetDateTime;
import java.util.List;

import moodlist.WeatherType;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInTagMap;
import org.lanmenia.telviren.data.local.entity.UniqueFeeling;

/**
 * Methods returning Flow take no continuation. getCheckInWithDetails and normalizeTimestamp
 * return directly, and the rest take a continuation.
 */
public interface CheckInDao extends GenericInsertDao<CheckIn> {
  /**
   * Links the check-ins to their tags: each CheckInTagMap row is inserted, a pair already stored
   * is kept.
   */
  public abstract Object insertCheckInTagMaps(List<CheckInTagMap> checkInsIds, Continuation<? super Unit> $completion);

  /** Removes every tag link of the check-in with this id. */
  public abstract Object deleteCheckInTagMaps(long id, Continuation<? super Unit> $completion);

  public abstract Object getCheckInByDate(String date,
      Continuation<? super CheckInAndDetails> $completion);

  public abstract CheckInAndDetails getCheckInWithDetails();

  public abstract Flow<CheckInAndDetails> observeCheckInById(long id);

  /**
   * All filters are reference types, and the numeric ones are boxed Integer, so each can be passed
   * as null.
   */
  public abstract Flow<List<CheckInAndDetails>> searchCheckIns(String startDate, String endDate,
      String moodId, String startTime, String endTime, String dayOfWeek, String tagName,
      Integer sleepMin, Integer sleepMax, Integer exerciseMin, Integer exerciseMax,
      Integer stepsMin, Integer stepsMax, WeatherType weatherType);

  public abstract Object getLatestCheckIn(Continuation<? super Integer> $completion);

  public abstract Object getCheckInsByMoodId(String moodId, Continuation<? super List<CheckIn>> $completion);

  public abstract Object deleteAllCheckIns(Continuation<? super Unit> $completion);

  public abstract Flow<List<CheckInAndDetails>> observeAllCheckIns();

  public abstract Object getAllCheckIns(Continuation<? super List<CheckInAndDetails>> $completion);

  public abstract Object getCheckIn(long checkInId, Continuation<? super CheckInAndDetails> $completion);

  /** Deletes the check-in with this id; gives the number of rows removed. */
  public abstract Object deleteCheckInById(long id, Continuation<? super Integer> $completion);

  public abstract Flow<CheckInAndDetails> observeRecentCheckIns();

  public abstract Object getCheckInsByDateFromTime(String startDate, String startTime,
      Continuation<? super List<CheckInAndDetails>> $completion);

  public abstract Flow<Integer> observeCheckInCount();

  public abstract Flow<List<UniqueFeeling>> observeUniqueFeelings();

  public abstract Object getCheckInCount(Continuation<? super Integer> $completion);

  public abstract OffsetDateTime normalizeTimestamp(OffsetDateTime timestamp);
}

package app.data.dao;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import app.checkin.ui.FilteredCheckInsLambda;
import app.repository.DeleteCheckInContinuation;
import app.repository.GetHealthDataBeforeContinuation;
import app.repository.UpdateCheckInContinuation;
import moodlist.WeatherType;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

/**
 * Methods returning uc.i0_2 take no continuation. getCheckInWithDetails and normalizeTimestamp
 * return directly, and the rest take a continuation.
 */
public interface CheckInDao extends GenericInsertDao<CheckIn> {
  /**
   * checkInsIds is a raw ArrayList, so its element type is not checked at compile time.
   */
  public abstract Object deleteByIds(ArrayList checkInsIds, Ra.c_2 $completion);

  public abstract Object getCheckInById(long id, Ra.c_2 $completion);

  public abstract Object getCheckInsBefore(String date,
      GetHealthDataBeforeContinuation $completion);

  public abstract CheckInAndDetails getCheckInWithDetails();

  public abstract uc.i0_2 observeCheckInById(long id);

  /**
   * All filters are reference types, and the numeric ones are boxed Integer, so each can be passed
   * as null.
   */
  public abstract uc.i0_2 searchCheckIns(String startDate, String endDate,
      String intensity, String moodId, String userName, String placeName, String placeId,
      Integer minMoodWeight, Integer maxMoodWeight, Integer minMoodLevel, Integer maxMoodLevel,
      Integer startHour, Integer endHour, WeatherType weatherType);

  public abstract Object getLatestCheckIn(Ra.c_2 $completion);

  public abstract Object getFilteredCheckIns(String query, FilteredCheckInsLambda $completion);

  public abstract Object clearCheckIns(Pa.d_2<? super La.F_2> $completion);

  public abstract uc.i0_2 observeAllCheckIns();

  public abstract Object getAllCheckIns(Pa.d_2<? super List<CheckInAndDetails>> $completion);

  public abstract Object getCheckInsByQuery(long checkInId, Ra.c_2 $completion);

  public abstract Object deleteCheckIn(long id, DeleteCheckInContinuation $completion);

  public abstract uc.i0_2 observeRecentCheckIns();

  public abstract Object updateCheckIn(String first, String second,
      UpdateCheckInContinuation $completion);

  public abstract uc.i0_2 observeCheckInCount();

  public abstract uc.i0_2 observeCheckInDates();

  public abstract Object getCheckInCount(Ra.c_2 $completion);

  public abstract OffsetDateTime normalizeTimestamp(OffsetDateTime timestamp);
}

package app.data.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import app.remote2.CheckInAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

/**
 * Reads and deletes entries by check-in id; getByCheckInIdAndAction reads the entry of one CheckInAction.
 */
public interface ReflectTakeAwayDao extends GenericInsertDao<ReflectTakeAwayEntity> {
    /** Removes every take-away of the check-in with this id. */
    Object deleteAllByCheckInId(long checkInId, Continuation<? super Unit> continuation);

    Object getAllByCheckInId(long checkInId, Continuation<? super List<ReflectTakeAwayEntity>> continuation);

    Flow<List<ReflectTakeAwayEntity>> observeByCheckInId(long checkInId);

    /** The take-away of this check-in for this action, or null. */
    Object getByCheckInIdAndAction(long checkInId, CheckInAction checkInAction, Continuation<? super ReflectTakeAwayEntity> continuation);
}

package app.data.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import app.remote2.CheckInAction;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

/**
 * Reads entries by id or by reminder id. updateStatus sets a CheckInAction for the given id.
 */
public interface ReflectTakeAwayDao extends GenericInsertDao<ReflectTakeAwayEntity> {
    Object findById(long j, Continuation continuation);

    Object getAllByReminderId(long j, Continuation<? super List<ReflectTakeAwayEntity>> continuation);

    Flow observeByReminderId(long j);

    Object updateStatus(long j, CheckInAction checkInAction, Continuation continuation);
}

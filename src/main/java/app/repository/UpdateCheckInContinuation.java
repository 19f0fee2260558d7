/*
 * Holds the state of CheckInRepositoryImp.updateCheckIn across its many suspension points. It
 * stores the check-in, its details, a list with an iterator, health data and a DAO, four nullable
 * integers, and another continuation of the same type. On resume, invokeSuspend records the result
 * and re-enters updateCheckIn with this object, so the method continues at the step stored in
 * label.
 */
package app.repository;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import app.data.dao.CheckInHealthDataDao;

@DebugMetadata(c = "org.lanmenia.telviren.repository.CheckInRepositoryImp", f = "CheckInRepositoryImp.kt", l = {203, 205,
        214, 231, 712, 714, 717, 719, 723, 725, 274, 276, 279, 290}, m = "updateCheckIn")
public final class UpdateCheckInContinuation extends ContinuationImpl {
    public CheckIn checkIn;
    public Object checkInDetails;
    public Object extra;
    // The iterator below walks this list, so a loop can resume at the same element after a
    // suspension.
    public List items;
    public CheckInHealthData healthData;
    public CheckInHealthDataDao healthState;
    // Boxed Integers, so null can be kept as a distinct state across suspensions.
    public Integer firstValue;
    public Integer secondValue;
    public Integer thirdValue;
    public Integer fourthValue;
    public Iterator iterator;
    public CheckInRepositoryImp repository;
    public UpdateCheckInContinuation parent;
    public Object result;
    public int label;
    public final CheckInRepositoryImp owner;

    public UpdateCheckInContinuation(CheckInRepositoryImp checkInRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = checkInRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        // Passes null for all six arguments, so resumed execution depends on the state stored in
        // this object.
        return this.owner.updateCheckIn(null, null, null, null, null, null, this);
    }
}

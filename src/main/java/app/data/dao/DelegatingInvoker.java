/*
 * Lets CheckInDaoImpl's reflect take-away loader be passed around as a Kotlin one-argument
 * function.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards its argument to CheckInDaoImpl.loadReflectTakeAways and always returns Unit.INSTANCE.
 */
public final class DelegatingInvoker implements Function1 {
    public final CheckInDaoImpl checkInDao;

    public DelegatingInvoker(CheckInDaoImpl checkInDaoImpl) {
        this.checkInDao = checkInDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException for any argument that is not a LongSparseArray. The same map
        // instance is passed on, not a copy.
        LongSparseArray _localReflectTakeAwayMap = (LongSparseArray) obj;
        CheckInDaoImpl checkInDaoImpl = this.checkInDao;
        checkInDaoImpl.loadReflectTakeAways(_localReflectTakeAwayMap);
        return Unit.INSTANCE;
    }
}

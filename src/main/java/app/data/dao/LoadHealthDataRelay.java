package app.data.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands CheckInDaoImpl.loadHealthData over as a Function1 and always returns Unit. An argument
 * that is not an LongSparseArray throws on the cast.
 */
public final class LoadHealthDataRelay implements Function1 {
    public final CheckInDaoImpl dao;

    public LoadHealthDataRelay(CheckInDaoImpl checkInDaoImpl) {
        this.dao = checkInDaoImpl;
    }

    @Override
    public final Object invoke(Object p0) {
        LongSparseArray p02 = (LongSparseArray) p0;
        this.dao.loadHealthData(p02);
        return Unit.INSTANCE;
    }
}

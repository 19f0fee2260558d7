package app.data.dao;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands CheckInDaoImpl.loadPrimaryMoods over as a Function1 and always returns Unit. An argument
 * that is not an ArrayMap throws on the cast.
 */
public final class LoadPrimaryMoodsRelay implements Function1 {
    public final CheckInDaoImpl dao;

    public LoadPrimaryMoodsRelay(CheckInDaoImpl checkInDaoImpl) {
        this.dao = checkInDaoImpl;
    }

    @Override
    public final Object invoke(Object p0) {
        ArrayMap p02 = (ArrayMap) p0;
        this.dao.loadPrimaryMoods(p02);
        return Unit.INSTANCE;
    }
}

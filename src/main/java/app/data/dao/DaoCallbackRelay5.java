package app.data.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands CheckInDaoImpl.loadSecondaryMoods over as a Function1 and always returns Unit. An argument
 * that is not an h0.a_2 throws on the cast.
 */
public final class DaoCallbackRelay5 implements Function1 {
    public final CheckInDaoImpl dao;

    public DaoCallbackRelay5(CheckInDaoImpl checkInDaoImpl) {
        this.dao = checkInDaoImpl;
    }

    @Override
    public final Object invoke(Object p0) {
        h0.a_2 p02 = (h0.a_2) p0;
        this.dao.loadSecondaryMoods(p02);
        return Unit.INSTANCE;
    }
}

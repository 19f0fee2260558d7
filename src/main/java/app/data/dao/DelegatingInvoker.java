package app.data.dao;

/**
 * Forwards its argument to CheckInDaoImpl.loadReflectTakeAways and always returns La.F_2.a.
 */
public final class DelegatingInvoker implements Ya.l_2 {
    public final CheckInDaoImpl checkInDao;

    public DelegatingInvoker(CheckInDaoImpl checkInDaoImpl) {
        this.checkInDao = checkInDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        h0.r_2 _localReflectTakeAwayMap = (h0.r_2) obj;
        CheckInDaoImpl checkInDaoImpl = this.checkInDao;
        checkInDaoImpl.loadReflectTakeAways(_localReflectTakeAwayMap);
        return La.F_2.a;
    }
}

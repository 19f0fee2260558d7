package app.data.dao;

import java.util.concurrent.Callable;

import F5.p_2;
import F5.t_2;
import J5.f_2;
import La.F_2;

/**
 * Same flow as DeleteCountCallable, but runs clearMoodsQuery and discards the affected-row count.
 */
public final class DeleteVoidCallable implements Callable {
    public final CheckInDaoImpl dao;
    public final long rowId;

    public DeleteVoidCallable(CheckInDaoImpl checkInDaoImpl, long rowId) {
        this.dao = checkInDaoImpl;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        CheckInDaoImpl checkInDaoImpl = this.dao;
        t_2 query = checkInDaoImpl.clearMoodsQuery;
        p_2 roomDatabase = checkInDaoImpl.__db;
        f_2 statement = query.a();
        statement.Z(1, this.rowId);
        try {
            roomDatabase.c();
            try {
                statement.C();
                roomDatabase.p();
                return F_2.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            query.c(statement);
        }
    }
}

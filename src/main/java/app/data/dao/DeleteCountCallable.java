package app.data.dao;

import java.util.concurrent.Callable;

import F5.p_2;
import F5.t_2;
import J5.f_2;

/**
 * Runs clearCheckInsQuery with rowId bound at position 1 and returns the count from C() as an
 * Integer.
 */
public final class DeleteCountCallable implements Callable {
    public final CheckInDaoImpl dao;
    public final long rowId;

    public DeleteCountCallable(CheckInDaoImpl checkInDaoImpl, long rowId) {
        this.dao = checkInDaoImpl;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        CheckInDaoImpl checkInDaoImpl = this.dao;
        t_2 query = checkInDaoImpl.clearCheckInsQuery;
        p_2 roomDatabase = checkInDaoImpl.__db;
        f_2 statement = query.a();
        statement.Z(1, this.rowId);
        try {
            roomDatabase.c();
            try {
                Integer count = Integer.valueOf(statement.C());
                roomDatabase.p();
                return count;
            } finally {
                roomDatabase.k();
            }
        } finally {
            query.c(statement);
        }
    }
}

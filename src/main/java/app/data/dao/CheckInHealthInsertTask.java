package app.data.dao;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthInsertTask implements Callable {
    public final CheckInHealthDaoImpl dao;
    public final CheckInHealthData entity;

    public CheckInHealthInsertTask(CheckInHealthDaoImpl dao, CheckInHealthData entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        CheckInHealthDaoImpl dao = this.dao;
        F5.p_2 database = dao.__db;
        database.c();
        try {
            // Applies the update adapter, whose SQL is an UPDATE matched on checkInId; p() is
            // reached only when e() returns.
            dao.updateAdapter.e(entity);
            database.p();
            return La.F_2.a;
        } finally {
            database.k();
        }
    }
}

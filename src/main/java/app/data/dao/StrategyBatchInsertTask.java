package app.data.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StrategyBatchInsertTask implements Callable {
    public final StrategyDaoImpl dao;
    public final ArrayList entities;

    public StrategyBatchInsertTask(StrategyDaoImpl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        StrategyDaoImpl dao = this.dao;
        F5.p_2 database = dao.__db;
        database.c();
        try {
            // p() is reached only when the whole list goes to the insert adapter without a throw;
            // k() runs on every path.
            dao.insertAdapter.g(entities);
            database.p();
            return La.F_2.a;
        } finally {
            database.k();
        }
    }
}

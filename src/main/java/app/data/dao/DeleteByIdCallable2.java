package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs reflectClearStatement with the given id at position 1, then returns Unit.
 */
public final class DeleteByIdCallable2 implements Callable {
    public final ReflectTakeAwayDaoImpl dao;
    public final long id;

    public DeleteByIdCallable2(ReflectTakeAwayDaoImpl reflectTakeAwayDaoImpl, long j) {
        this.dao = reflectTakeAwayDaoImpl;
        this.id = j;
    }

    @Override
    public final Object call() {
        ReflectTakeAwayDaoImpl owner = this.dao;
        F5.t_2 statement = owner.reflectClearStatement;
        F5.p_2 db = owner.__db;
        J5.f_2 getTxt = statement.a();
        getTxt.Z(1, id);
        Unit result;
        try {
            db.c();
            try {
                getTxt.C();
                db.p();
                result = Unit.INSTANCE;
            } finally {
                db.k();
            }
        } finally {
            // The statement taken from a() is handed back through c(), even when C(), p() or k()
            // throws.
            statement.c(getTxt);
        }
        return result;
    }
}

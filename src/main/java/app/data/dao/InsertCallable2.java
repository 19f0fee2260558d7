package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

/**
 * One Callable serves two DAOs, chosen by switching_field. With 0 it updates a CustomTagEntity and
 * returns Unit. Any other value inserts a ReminderEntity and returns the Long from insertAdapter.
 * owner and value must match that choice, or the casts throw.
 */
public final class InsertCallable2 implements Callable {
    public final int switching_field;
    public final GenericInsertDao owner;
    public final Object value;

    public InsertCallable2(GenericInsertDao owner, Object value, int switching_field) {
        this.switching_field = switching_field;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0:
                {
                    CustomTagDaoImpl owner = (CustomTagDaoImpl) this.owner;
                    F5.p_2 db = owner.__db;
                    db.c();
                    try {
                        owner.updateAdapter.e((CustomTagEntity) value);
                        db.p();
                        return Unit.INSTANCE;
                    } finally {
                        // k() is in finally, so it runs even when the adapter call throws; p() is
                        // reached only on success.
                        db.k();
                    }
                }
            default:
                {
                    ReminderDaoImpl owner = (ReminderDaoImpl) this.owner;
                    F5.p_2 db = owner.__db;
                    db.c();
                    Long l;
                    try {
                        l = owner.insertAdapter.h((ReminderEntity) value);
                        db.p();
                    } finally {
                        db.k();
                    }
                    return l;
                }
        }
    }
}

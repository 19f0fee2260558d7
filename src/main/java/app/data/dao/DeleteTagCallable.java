package app.data.dao;

import java.util.concurrent.Callable;

import app.data.converter.Converters;
import kotlin.Unit;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

/**
 * Runs clearAdapter's statement with the tag name at position 1 and the type string at position 2,
 * then returns Unit.
 */
public final class DeleteTagCallable implements Callable {
    public final CustomTagDaoImpl dao;
    public final String name;
    public final TagTypeEnum type;

    public DeleteTagCallable(CustomTagDaoImpl customTagDaoImpl, String str, TagTypeEnum tagTypeEnum) {
        this.dao = customTagDaoImpl;
        this.name = str;
        this.type = tagTypeEnum;
    }

    @Override
    public final Object call() {
        CustomTagDaoImpl owner = this.dao;
        F5.t_2 statement = owner.clearAdapter;
        F5.p_2 db = owner.__db;
        J5.f_2 getTxt = statement.a();
        getTxt.w(1, name);
        owner.getConverters().getClass();
        getTxt.w(2, Converters.tagTypeToString(type));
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

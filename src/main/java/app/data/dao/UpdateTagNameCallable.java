package app.data.dao;

import java.util.concurrent.Callable;

import app.data.converter.Converters;
import kotlin.Unit;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

public final class UpdateTagNameCallable implements Callable {
    public final CustomTagDaoImpl dao;
    public final String name;
    public final long tagId;
    public final TagTypeEnum type;

    public UpdateTagNameCallable(CustomTagDaoImpl customTagDaoImpl, String str, long j, TagTypeEnum tagTypeEnum) {
        this.dao = customTagDaoImpl;
        this.name = str;
        this.tagId = j;
        this.type = tagTypeEnum;
    }

    @Override
    public final Object call() {
        CustomTagDaoImpl owner = this.dao;
        F5.t_2 statement = owner.deleteByNameAdapter;
        F5.p_2 db = owner.__db;
        J5.f_2 getTxt = statement.a();
        String txt = this.name;
        // The name is bound twice, at positions 1 and 3, with tagId at 2 and the type string at 4.
        // This order must match the SQL of deleteByNameAdapter.
        getTxt.w(1, txt);
        getTxt.Z(2, tagId);
        getTxt.w(3, txt);
        owner.getConverters().getClass();
        getTxt.w(4, Converters.tagTypeToString(this.type));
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
            // The statement taken from a() is handed back through c(), even when execution throws.
            statement.c(getTxt);
        }
        return result;
    }
}

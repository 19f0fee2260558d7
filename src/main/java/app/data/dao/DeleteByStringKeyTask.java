package app.data.dao;

import java.util.concurrent.Callable;

public final class DeleteByStringKeyTask implements Callable {
    public final CustomBookmarkToolDaoImpl dao;
    public final String id;

    public DeleteByStringKeyTask(CustomBookmarkToolDaoImpl dao, String id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        CustomBookmarkToolDaoImpl dao = this.dao;
        F5.t_2 sharedStatement = dao.upsertAdapter;
        F5.p_2 database = dao.__db;
        // The statement taken here is passed back to sharedStatement.c() on every path, even when
        // c() or C() throws.
        J5.f_2 statement = sharedStatement.a();
        // Only one parameter, the id, is bound.
        statement.w(1, this.id);
        Integer count;
        try {
            database.c();
            try {
                count = statement.C();
                database.p();
            } finally {
                database.k();
            }
        } finally {
            sharedStatement.c(statement);
        }
        return count;
    }
}

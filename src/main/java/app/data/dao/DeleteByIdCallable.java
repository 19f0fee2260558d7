package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Binds id to parameter 1 and runs the statement between c() and k(). The statement is always
 * passed back to deleteQuery.c().
 */
public final class DeleteByIdCallable implements Callable {
   public final OpenAIMessageDao_Impl dao;
   public final long id;

   public DeleteByIdCallable(OpenAIMessageDao_Impl dao, long id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() {
      OpenAIMessageDao_Impl dao = this.dao;
      F5.t_2 deleteQuery = dao.messageDeleteQuery;
      F5.p_2 database = dao.database;
      J5.f_2 statement = deleteQuery.a();
      statement.Z(1, id);
      La.F_2 result;
      try {
         database.c();
         try {
            statement.C();
            database.p();
            result = La.F_2.a;
         } finally {
            database.k();
         }
      } finally {
         // Runs even when the transaction throws, so the statement taken from a() is always handed
         // back.
         deleteQuery.c(statement);
      }
      return result;
   }
}

package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's clearQuery statement with quoteId bound to slot 1 and returns C() boxed as an
 * Integer.
 */
public final class IntStatementCallable implements Callable {
    public final YourQuotesDaoImpl dao;
    public final int quoteId;

    public IntStatementCallable(YourQuotesDaoImpl yourQuotesDaoImpl, int i) {
        this.dao = yourQuotesDaoImpl;
        this.quoteId = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        YourQuotesDaoImpl yourQuotesDaoImpl = this.dao;
        F5.t_2 clearQuery = yourQuotesDaoImpl.clearQuery;
        F5.p_2 database = yourQuotesDaoImpl.database;
        J5.f_2 acquire = clearQuery.a();
        acquire.Z(1, this.quoteId);
        try {
            database.c();
            try {
                Integer valueOf = Integer.valueOf(acquire.C());
                database.p();
                return valueOf;
            } finally {
                database.k();
            }
        } finally {
            // Kept in the outer finally so c() gets the acquired statement back even when a
            // database call or C() throws.
            clearQuery.c(acquire);
        }
    }
}

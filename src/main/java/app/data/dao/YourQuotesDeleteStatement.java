package app.data.dao;

import F5.p_2;
import F5.t_2;

public final class YourQuotesDeleteStatement extends t_2 {
    @Override
    public final String b() {
        // Takes one parameter, the id_quote; if no row matches, nothing is deleted.
        return "DELETE FROM your_quotes WHERE id_quote=?";
    }

    public YourQuotesDeleteStatement(p_2 database) {
        super(database);
    }
}

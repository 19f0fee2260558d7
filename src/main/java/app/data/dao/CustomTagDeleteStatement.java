package app.data.dao;

import F5.p_2;
import F5.t_2;

public final class CustomTagDeleteStatement extends t_2 {
    @Override
    public final String b() {
        // Parameter 1 is the name and parameter 2 the type string; a row is deleted only when both
        // match.
        return "DELETE FROM custom_tag WHERE name=? AND type=?";
    }

    public CustomTagDeleteStatement(p_2 database) {
        super(database);
    }
}

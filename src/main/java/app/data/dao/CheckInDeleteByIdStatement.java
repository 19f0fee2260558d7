package app.data.dao;

public final class CheckInDeleteByIdStatement extends F5.t_2 {
    @Override
    public final String b() {
        // IS works like = but also matches when both sides are NULL, so a NULL binding deletes
        // rows whose id is NULL.
        return "DELETE FROM checkIns WHERE id IS (?)";
    }

    public CheckInDeleteByIdStatement(F5.p_2 database) {
        super(database);
    }
}

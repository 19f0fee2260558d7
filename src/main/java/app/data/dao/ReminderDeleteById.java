package app.data.dao;

public final class ReminderDeleteById extends F5.t_2 {
    @Override
    public final String b() {
        // The caller binds the id to the single placeholder before running it.
        return "DELETE FROM reminder WHERE id=?";
    }

    public ReminderDeleteById(F5.p_2 database) {
        super(database);
    }
}

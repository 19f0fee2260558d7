package app.data.dao;

public final class ReminderDeleteAll extends F5.t_2 {
    @Override
    public final String b() {
        // Removes every reminder row; takes no parameters.
        return "DELETE FROM reminder";
    }

    public ReminderDeleteAll(F5.p_2 database) {
        super(database);
    }
}

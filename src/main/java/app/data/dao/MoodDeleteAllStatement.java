package app.data.dao;

public final class MoodDeleteAllStatement extends F5.t_2 {
    public MoodDeleteAllStatement(F5.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause or parameters: every mood row goes, whatever its deleted flag.
        return "DELETE FROM moods";
    }
}

package app.data.dao;

public final class DeleteAllCheckInsQuery extends F5.t_2 {
  public DeleteAllCheckInsQuery(F5.p_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // There is no WHERE clause, so every row in checkIns is removed.
    return "DELETE FROM checkIns";
  }
}

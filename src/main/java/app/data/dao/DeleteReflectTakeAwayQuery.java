package app.data.dao;

public final class DeleteReflectTakeAwayQuery extends F5.t_2 {
  public DeleteReflectTakeAwayQuery(final F5.p_2 __db) {
    super(__db);
  }

  @Override
  public final String b() {
    // Removes all take-aways of one check-in; the single bind is its id.
    final String _query = "DELETE FROM reflect_take_away WHERE check_in_id = ?";
    return _query;
  }
}

package app.data.dao;

public final class UpdateCustomTagNameQuery extends F5.t_2 {
  public UpdateCustomTagNameQuery(final F5.p_2 __db) {
    super(__db);
  }

  @Override
  public final String b() {
    // Bind order is new name, tagId, new name again, type. A name already used within that type
    // updates nothing.
    final String _query = "\n"
            + "        UPDATE custom_tag SET name = ? WHERE tagId=? AND NOT EXISTS \n"
            + "        (SELECT 1 FROM custom_tag WHERE name = ? AND type = ?)\n"
            + "        ";
    return _query;
  }
}

package app.data.dao;

import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public final class StrategyDeletionAdapter extends F5.j_2 {
  public StrategyDeletionAdapter(F5.p_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Matches on id only, so the entity's other fields are ignored.
    return "DELETE FROM `strategy` WHERE `id` = ?";
  }

  @Override
  public final void d(J5.f_2 statement, Object o) {
    statement.w(1, ((StrategyEntity) o).getId());
  }
}

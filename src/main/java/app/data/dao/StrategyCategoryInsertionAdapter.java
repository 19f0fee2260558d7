package app.data.dao;

import org.lanmenia.telviren.data.local.entity.StrategyCategoryEntity;

public final class StrategyCategoryInsertionAdapter extends F5.j_2 {
  public StrategyCategoryInsertionAdapter(F5.p_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR IGNORE skips a row that breaks a constraint instead of replacing it. The bind indices in
    // d() follow this column order.
    return "INSERT OR IGNORE INTO `strategy_category` (`title`,`description`) VALUES (?,?)";
  }

  @Override
  public final void d(J5.f_2 statement, Object o) {
    final StrategyCategoryEntity entity = (StrategyCategoryEntity) o;
    statement.w(1, entity.getTitle());
    statement.w(2, entity.getDescription());
  }
}

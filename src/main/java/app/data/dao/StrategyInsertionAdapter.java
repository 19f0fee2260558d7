/*
 * Writes a StrategyEntity as one row of the strategy table, skipping it on a constraint conflict.
 * List fields are turned into strings by Converters, a missing last-used time becomes NULL, the
 * saved flag becomes 1 or 0, and the embedded GuideEntity is spread over the four guide_ columns.
 * The dao field is used only to reach the lazily created converter through
 * StrategyDaoImpl.getConverters.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public final class StrategyInsertionAdapter extends EntityInsertionAdapter {
  public StrategyInsertionAdapter(final StrategyDaoImpl dao, Database_Impl database) {
    super(database);
    this.dao = dao;
  }

  public final StrategyDaoImpl dao;

  @Override
  public final String createQuery() {
    // Eighteen placeholders, one per column; bind must fill positions 1–18 in exactly this order.
    return "INSERT OR IGNORE INTO `strategy` (`id`,`title`,`supply_notes`,`base_path`,`categories`,`chapters`,`colors`,`description`,`short_description`,`seconds`,`step_list`,`steps`,`last_used`,`saved`,`guide_id`,`guide_name`,`guide_base_path`,`bio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    final StrategyEntity entity = (StrategyEntity) o;
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getTitle());
    statement.bindString(3, entity.getSupplyNotes());
    statement.bindString(4, entity.getBasePath());
    String _tmp;
    // categories, colors and stepList all go through serializeStrings; StrategyListQueryCallable
    // reads them back with parseStringList.
    _tmp = StrategyDaoImpl.getConverters(this.dao).serializeStrings(entity.getCategories());
    statement.bindString(5, _tmp);
    String _tmp_1;
    final List<Float> _tmpChapters = entity.getChapters();
    // makes sure the type converter has been created
    StrategyDaoImpl.getConverters(this.dao);
    // The float list uses a static Converters method, while the string lists use instance methods;
    // StrategyListQueryCallable reads it back with parseFloatList.
    _tmp_1 = Converters.joinSemicolonList(_tmpChapters);

    statement.bindString(6, _tmp_1);
    String _tmp_2;
    _tmp_2 = StrategyDaoImpl.getConverters(this.dao).serializeStrings(entity.getColors());
    statement.bindString(7, _tmp_2);
    statement.bindString(8, entity.getDescription());
    statement.bindString(9, entity.getShortDescription());
    statement.bindLong(10, entity.getSeconds());
    String _tmp_3;
    _tmp_3 = StrategyDaoImpl.getConverters(this.dao).serializeStrings(entity.getStepList());
    statement.bindString(11, _tmp_3);
    statement.bindString(12, entity.getSteps());
    // A null last-used time is stored as SQL NULL rather than as a number, and is read back as a
    // null Long.
    if (entity.getLastUsed() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, entity.getLastUsed());
    }
    final int _tmp_4;
    // SQLite has no boolean column type: true is stored as 1 and false as 0.
    _tmp_4 = entity.getSaved() ? 1 : 0;
    statement.bindLong(14, _tmp_4);
    final GuideEntity _tmp_5;
    // The guide is required: a null guide throws NullPointerException at the first getter below.
    _tmp_5 = entity.getGuide();
    statement.bindString(15, _tmp_5.getId());
    statement.bindString(16, _tmp_5.getName());
    statement.bindString(17, _tmp_5.getBasePath());
    // Guide fields take the last four slots, after the strategy's own fourteen.
    statement.bindString(18, _tmp_5.getBio());
  }
}

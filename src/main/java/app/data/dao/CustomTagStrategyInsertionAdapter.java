/*
 * Serves as an insert adapter for two separate tables, chosen by the int passed at construction: 0
 * inserts custom_tag rows, and any other value inserts strategy rows. createQuery and bind both
 * switch on the same stored kind, so the SQL text and the placeholder binding stay in step. Type
 * conversion goes through the owning DAO's converters. For that reason __db must be a
 * CustomTagDaoImpl for kind 0 and a StrategyDaoImpl otherwise, or bind throws ClassCastException.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class CustomTagStrategyInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO, used in bind only to reach its type converters.
     */
    public final GenericInsertDao __db;
    /**
     * Kind selector set from the constructor's kind argument: 0 for custom_tag, anything else for
     * strategy.
     */
    public final int __initHashCode;

    public CustomTagStrategyInsertionAdapter(GenericInsertDao genericInsertDao, Database_Impl database_Impl, int kind) {
        super(database_Impl);
        this.__initHashCode = kind;
        this.__db = genericInsertDao;
    }

    @Override
    public final String createQuery() {
        switch (this.__initHashCode) {
            case 0:
                // IGNORE skips the new row when it conflicts with an existing one and leaves that
                // row untouched. nullif(?, 0) stores NULL instead of a bound tagId of 0, so an
                // entity with tagId 0 goes in with NULL, while tagId 7 is stored as 7.
                return "INSERT OR IGNORE INTO `custom_tag` (`tagId`,`name`,`type`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            default:
                // REPLACE removes any row that conflicts on a unique key before inserting, so
                // saving a strategy with an existing id overwrites it. The 18 placeholders match
                // bind indexes 1 through 18 in column order.
                return "INSERT OR REPLACE INTO `strategy` (`id`,`title`,`supply_notes`,`base_path`,`categories`,`chapters`,`colors`,`description`,`short_description`,`seconds`,`step_list`,`steps`,`last_used`,`saved`,`guide_id`,`guide_name`,`guide_base_path`,`bio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        int kind = this.__initHashCode;
        GenericInsertDao genericInsertDao = this.__db;
        switch (kind) {
            case 0:
                CustomTagEntity customTagEntity = (CustomTagEntity) obj;
                supportSQLiteStatement.bindLong(1, customTagEntity.getTagId());
                supportSQLiteStatement.bindString(2, customTagEntity.getName());
                // type goes through tagTypeToString and createdAt through toEpochSeconds, so
                // readers of custom_tag have to apply the matching reverse conversions.
                supportSQLiteStatement.bindString(3, ((CustomTagDaoImpl) genericInsertDao).getConverters().tagTypeToString(customTagEntity.getType()));
                supportSQLiteStatement.bindLong(4, ((CustomTagDaoImpl) genericInsertDao).getConverters().toEpochSeconds(customTagEntity.getCreatedAt()));
                return;
            default:
                StrategyEntity strategyEntity = (StrategyEntity) obj;
                supportSQLiteStatement.bindString(1, strategyEntity.getId());
                supportSQLiteStatement.bindString(2, strategyEntity.getTitle());
                supportSQLiteStatement.bindString(3, strategyEntity.getSupplyNotes());
                supportSQLiteStatement.bindString(4, strategyEntity.getBasePath());
                // List-valued fields are flattened to single strings: categories, colors and
                // step_list through serializeStrings, and chapters through joinSemicolonList.
                supportSQLiteStatement.bindString(5, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).serializeStrings(strategyEntity.getCategories()));
                supportSQLiteStatement.bindString(6, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).joinSemicolonList(strategyEntity.getChapters()));
                supportSQLiteStatement.bindString(7, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).serializeStrings(strategyEntity.getColors()));
                supportSQLiteStatement.bindString(8, strategyEntity.getDescription());
                supportSQLiteStatement.bindString(9, strategyEntity.getShortDescription());
                supportSQLiteStatement.bindLong(10, strategyEntity.getSeconds());
                supportSQLiteStatement.bindString(11, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).serializeStrings(strategyEntity.getStepList()));
                supportSQLiteStatement.bindString(12, strategyEntity.getSteps());
                // last_used is nullable, so a null getLastUsed binds SQL NULL instead of being
                // unboxed.
                if (strategyEntity.getLastUsed() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, strategyEntity.getLastUsed().longValue());
                }
                // saved is stored as 1 for true and 0 for false.
                supportSQLiteStatement.bindLong(14, strategyEntity.getSaved() ? 1L : 0L);
                // The guide is embedded in the strategy row as the guide_id, guide_name,
                // guide_base_path and bio columns. getGuide must be non-null or the next line
                // throws NullPointerException.
                GuideEntity guide = strategyEntity.getGuide();
                supportSQLiteStatement.bindString(15, guide.getId());
                supportSQLiteStatement.bindString(16, guide.getName());
                supportSQLiteStatement.bindString(17, guide.getBasePath());
                supportSQLiteStatement.bindString(18, guide.getBio());
                return;
        }
    }
}
